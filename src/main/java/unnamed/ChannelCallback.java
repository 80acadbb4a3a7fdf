package unnamed;

import com.ixnolia.yonetici.AppUtils;

/** Merged one-argument callback on a screen: kind 2 the answer to "kanal_secimi_kaydet". */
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
                throw new UnsupportedOperationException("gap");
        }
    }
}
