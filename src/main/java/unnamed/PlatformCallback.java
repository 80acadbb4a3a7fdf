package unnamed;

import com.ixnolia.yonetici.OdemePlatformlariActivity;

/** Kind 0: a payment platform entry was removed (SuccessCallback kind 11 hands the finished task on). */
public final class PlatformCallback implements Callback3 {
    public final OdemePlatformlariActivity activity;
    public final byte kind;

    public PlatformCallback(OdemePlatformlariActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object a(Object task) {
        throw new UnsupportedOperationException("gap");
    }
}
