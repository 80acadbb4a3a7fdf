package unnamed;

import com.ixnolia.yonetici.AsistanActivity;

/**
 * Replies that belong to one business: kind 0 is the assistant's chat reply (appended, read aloud
 * when "sesli oku" is on, waiting stopped), kind 1 the reply to a control-level change.
 */
public final class FirmAction implements Callback3 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public FirmAction(AsistanActivity activity, String value, byte kind) {
        this.first = activity;
        this.second = value;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        AsistanActivity activity = (AsistanActivity) this.first;
        switch (this.kind) {
            case 1:
                // otomatik_seviye accepted the new control level.
                activity.level = (String) this.second;
                activity.renderPanel();
                return NoValue.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
