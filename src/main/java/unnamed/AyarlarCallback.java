package unnamed;

import com.ixnolia.yonetici.AyarlarActivity;

/**
 * Merged one-argument callback on AyarlarActivity: kind 6 the drawn-map result, 14
 * "kurye_nakit_teslim_al", 18 "kanal_secimi_kaydet", 24 a channel update.
 */
public final class AyarlarCallback implements Callback3 {
    public final AyarlarActivity activity;
    public final byte kind;

    public AyarlarCallback(AyarlarActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object a(Object value) {
        switch (this.kind) {
            case 18: {
                this.activity.showMessage("Satış kanalları kaydedildi.");
                return new LoadCallback(null, this.activity, (byte) 2).a(value);
            }
            default:
                // 6 (the map's answer), 14 and 24 are the replies of ResponseHandler's same kinds.
                return new ResponseHandler(this.activity, this.kind).invoke(value);
        }
    }
}
