package unnamed;

import android.content.DialogInterface;

import com.ixnolia.yonetici.PatronActivity;

import java.util.Map;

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
        // The calls that mark, edit and delete a note are not known from the code.
        throw new UnsupportedOperationException("gap");
    }
}
