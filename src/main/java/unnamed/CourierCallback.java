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
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
