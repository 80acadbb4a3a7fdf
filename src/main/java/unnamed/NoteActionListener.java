/*
 * Handles a pick in a note's item dialog. It builds a body holding the firm code under "f" and the
 * note id, then sends it through Formats.noteCall. Item 0 sends not_yapildi and item 2 sends
 * not_sil. Item 1 first opens an edit dialog and sends not_duzenle with the new text. JSON errors
 * are rethrown as IllegalStateException.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.ixnolia.yonetici.PatronActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** The item listener of a drawer note's dialog: "Yapıldı", "Düzenle", "Sil" (items 0, 1, 2) on the note with the id. */
public final class NoteActionListener implements DialogInterface.OnClickListener {
    public final PatronActivity activity;
    public final String code;
    public final long id;
    public final Map record;

    public NoteActionListener(PatronActivity activity, String code, long id, Map record) {
        this.activity = activity;
        this.code = code;
        this.id = id;
        this.record = record;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // All three actions start from this one body object; the edit case adds "metin" to the
            // same instance.
            JSONObject body = new JSONObject().put("f", this.code).put("id", this.id);
            // Positions other than 0, 1 and 2 send nothing.
            if (which == 0) {
                Formats.noteCall(this.activity, "not_yapildi", body, "Not yapıldı");
            } else if (which == 1) {
                // The note's text opens for editing in a dialog of its own.
                final EditText metin = new EditText(this.activity);
                // String.valueOf turns a record with no "metin" into the text "null" rather than
                // failing.
                metin.setText(String.valueOf(this.record.get("metin")));
                new AlertDialog.Builder(this.activity).setTitle("Notu düzenle").setView(metin)
                        .setPositiveButton("Kaydet", (d, w) -> {
                            try {
                                // The edited text is trimmed before it is stored, so trailing
                                // spaces are not saved.
                                Formats.noteCall(this.activity, "not_duzenle", body.put("metin", metin.getText().toString().trim()), "Not kaydedildi");
                            } catch (JSONException e) {
                                throw new IllegalStateException(e);
                            }
                        })
                        .setNegativeButton("Vazgeç", null).show();
            } else if (which == 2) {
                Formats.noteCall(this.activity, "not_sil", body, "Not silindi");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
