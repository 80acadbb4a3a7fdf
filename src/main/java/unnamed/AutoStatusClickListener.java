/*
 * Opens the assistant's automatic-status call when a dialog button is pressed. The click ignores
 * the button and sends "otomatik_durumum" with an empty JSON body through the activity's
 * callFunction. The result goes to an AutoStatusCallback, which receives the same activity, the
 * stored value and mode 1.
 */
package unnamed;

import android.content.DialogInterface;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.AsistanActivity;

import org.json.JSONObject;

public final class AutoStatusClickListener implements DialogInterface.OnClickListener {
    public final AsistanActivity activity;
    /**
     * Passed unchanged to the callback on every click. The handler itself never reads it.
     */
    public final long value;

    public AutoStatusClickListener(AsistanActivity asistanActivity, long value) {
        this.activity = asistanActivity;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int zero = AsistanActivity.ZERO;
        AppUtils app = this.activity;
        app.callFunction("otomatik_durumum", new JSONObject(), new AutoStatusCallback(app, this.value, (byte) 1));
    }
}
