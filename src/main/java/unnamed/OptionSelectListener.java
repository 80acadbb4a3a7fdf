/** Merged choice listener (3: the worker type picker, "sigortali" / "esnaf" by position). */
package unnamed;

import android.content.DialogInterface;
import android.widget.Button;
import java.util.List;
import org.json.JSONObject;

public final class OptionSelectListener implements DialogInterface.OnClickListener {
    public final JSONObject data;
    /**
     * The list is indexed by the dialog's position, so its order must match the labels shown;
     * position 1 stores types.get(1).
     */
    public final List types;
    public final Button button1;
    public final Button button2;
    public final byte kind;

    public OptionSelectListener(JSONObject data, List types, Button button1, Button button2, byte kind) {
        this.data = data;
        this.types = types;
        this.button1 = button1;
        this.button2 = button2;
        this.kind = kind;
    }
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 3:
                // The staff form's work type ("calisma"); the buttons are redrawn from the form.
                try {
                    // put replaces any earlier "calisma" value. A position beyond the list's size
                    // throws IndexOutOfBoundsException.
                    this.data.put("calisma", this.types.get(which));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                // This runs after the put so the redrawn buttons reflect the newly chosen work
                // type.
                com.ixnolia.yonetici.CalisanlarActivity.updateInsuranceButtons(this.button1, this.data, this.button2);
                return;
            default:
                // Only kind 3 is handled; every other kind throws.
                throw new UnsupportedOperationException("gap");
        }
    }
}
