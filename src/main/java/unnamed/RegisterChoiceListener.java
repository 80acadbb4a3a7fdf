/** Merged choice listener (0: the "Kasa no" picker assigns the chosen register number to the device). */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public final class RegisterChoiceListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Activity activity;
    public final String device;

    public RegisterChoiceListener(byte kind, Activity activity, String device) {
        this.kind = kind;
        this.activity = activity;
        this.device = device;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        throw new UnsupportedOperationException("gap");
    }
}
