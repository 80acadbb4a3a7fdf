package unnamed;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.AyarlarActivity;

/** Merged reply callback of the settings screen: kind 1 takes a list reply into its holder, 2 reloads the settings. */
public final class LoadCallback implements Callback3 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public LoadCallback(ProfileHolder holder, AyarlarActivity activity, byte kind) {
        this.first = holder;
        this.second = activity;
        this.kind = kind;
    }

    @Override
    public Object a(Object reply) {
        switch (this.kind) {
            case 1: {
                ProfileHolder holder = (ProfileHolder) this.first;
                AyarlarActivity activity = (AyarlarActivity) this.second;
                // The reply is the connection list, as after a save (ChannelListLoader kind 10).
                if (!activity.isFinishing()) {
                    holder.set(AppUtils.asList(reply));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                // After a change that other sections show: the settings are read again and redrawn.
                AyarlarActivity activity = (AyarlarActivity) this.second;
                activity.loadSettings(new unnamed.ResponseHandler(activity, (byte) 5));
                return kotlin.Unit.INSTANCE;
            }
            default:
                // Every creation site passes a kind handled above.
                throw new IllegalStateException("unknown kind " + this.kind);
        }
    }
}
