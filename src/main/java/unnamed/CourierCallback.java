package unnamed;

import com.ixnolia.yonetici.FirmaKuryeActivity;

/**
 * Merged result callback on FirmaKuryeActivity: kind 10 the answer to "kuryeleri_ortak_kullan",
 * kind 28 the answer to "kurye_paylasim_bitir".
 */
public final class CourierCallback implements Callback3 {
    public final FirmaKuryeActivity activity;
    public final byte kind;

    public CourierCallback(FirmaKuryeActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object a(Object value) {
        switch (this.kind) {
            case 10: {
                // {paylasilan}: how many courier-partner shares the call opened.
                int count = value instanceof java.util.Map ? (int) com.ixnolia.yonetici.AppUtils.toDouble(((java.util.Map) value).get("paylasilan")) : 0;
                this.activity.showMessage(count > 0 ? count + " paylaşım açıldı." : "Seçilen kuryeler zaten paylaşımda.");
                this.activity.reload();
                return kotlin.Unit.INSTANCE;
            }
            case 28:
                // The call showed its own text; the courier card and the shares are read again.
                this.activity.reload();
                return kotlin.Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
