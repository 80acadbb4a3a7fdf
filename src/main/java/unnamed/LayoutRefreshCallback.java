package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.AsistanActivity;

import java.util.Map;

import org.json.JSONObject;

/**
 * Merged reply callback that redraws a layout after a call: kind 2 follows an auto-mode change
 * (otomatik_siklik, otomatik_ayarla) and redraws the assistant's auto-mode card in the box.
 */
public final class LayoutRefreshCallback implements Callback3 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public LayoutRefreshCallback(AsistanActivity activity, LinearLayout box, byte kind) {
        this.first = activity;
        this.second = box;
        this.kind = kind;
    }

    @Override
    public Object a(Object value) {
        switch (this.kind) {
            case 2: {
                AsistanActivity activity = (AsistanActivity) this.first;
                LinearLayout box = (LinearLayout) this.second;
                // The change reply is not the status itself, so the status is read again and the
                // card redrawn from it, as the auto-mode dialog does (DispatchCallback kind 3).
                activity.callApi("otomatik_durumum", new JSONObject(), new y10() {
                    @Override
                    public Object a(Object status) {
                        if (status instanceof Map && !activity.isFinishing()) {
                            AsistanActivity.renderAutoModeCard(activity, box, (Map) status);
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                });
                return kotlin.Unit.INSTANCE;
            }
            default:
                // Every creation site passes a kind handled above.
                throw new IllegalStateException("unknown kind " + this.kind);
        }
    }
}
