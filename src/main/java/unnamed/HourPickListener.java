package unnamed;

import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yonetici.AsistanActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Merged item listener of the hour-choice dialogs: kind 0 is "Kaç saat?" of the assistant's
 * auto-mode card ("Otomatiğe al…"), whose items are the hour list in the same order.
 */
public final class HourPickListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public HourPickListener(AsistanActivity activity, List hours, TextView instruction, LinearLayout box, byte kind) {
        this.first = activity;
        this.second = hours;
        this.third = instruction;
        this.fourth = box;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                AsistanActivity activity = (AsistanActivity) this.first;
                List hours = (List) this.second;
                TextView instruction = (TextView) this.third;
                LinearLayout box = (LinearLayout) this.fourth;
                // Turns auto mode on for the picked number of hours with the optional instruction
                // (otomatik_ayarla with acik true; its off call sends acik false), then redraws
                // the card. The key names saat and talimat are inferred from the dialog and the
                // status reply, which carries talimat.
                String text = instruction.getText().toString().trim();
                JSONObject body;
                try {
                    body = new JSONObject().put("acik", true).put("saat", hours.get(which));
                    if (!text.isEmpty()) {
                        body.put("talimat", text);
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                activity.callFunction("otomatik_ayarla", body, new LayoutRefreshCallback(activity, box, (byte) 2));
                return;
            }
            default:
                // Every creation site passes a kind handled above.
                throw new IllegalStateException("unknown kind " + this.kind);
        }
    }
}
