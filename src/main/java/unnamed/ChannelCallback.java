package unnamed;

import com.ixnolia.yonetici.AppUtils;

/** Merged one-argument callback on a screen: kind 2 the answer to "kanal_secimi_kaydet" (ChannelListLoader kind 15). */
public final class ChannelCallback implements y10 {
    public final AppUtils activity;
    public final byte kind;

    public ChannelCallback(AppUtils activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object a(Object value) {
        switch (this.kind) {
            default:
                // The channel was opened from the settings screen (ActionTask kind 8): the same answer
                // as the confirmed opening's (AyarlarCallback kind 18).
                return new AyarlarCallback((com.ixnolia.yonetici.AyarlarActivity) this.activity, (byte) 18).a(value);
        }
    }
}
