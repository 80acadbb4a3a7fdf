package unnamed;

import com.ixnolia.yonetici.SiparisKasasiActivity;

/** A reservation duration chip in SiparisKasasiActivity (kind 2). */
public final class ChipListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;

    public ChipListener(byte first, int second, java.lang.Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        // Kind 2 (first): the reservation's length in minutes.
        SiparisKasasiActivity activity = (SiparisKasasiActivity) this.third;
        activity.durationMinutes = (Integer) this.second;
        activity.renderCart();
        return kotlin.Unit.INSTANCE;
    }
}
