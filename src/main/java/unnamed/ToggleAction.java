package unnamed;

import com.ixnolia.yonetici.SiparisKasasiActivity;

/** SiparisKasasiActivity: a toggle chip (enabled, onTap) and the resubmit after a customer save (kind 0). */
public final class ToggleAction implements Task {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ToggleAction(boolean first, java.lang.Object second) {
        this.first = first;
        this.second = second;
        // This creation site passes no kind.
        this.kind = -1;
    }

    public ToggleAction(java.lang.Object first, boolean second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            // The customer record is saved: the order goes now, past the "Kayıt değişti" question.
            SiparisKasasiActivity activity = (SiparisKasasiActivity) this.first;
            activity.customer = null;
            activity.submitOrder("kaydedildi", (Boolean) this.second);
        } else if ((Boolean) this.first) {
            // A disabled toggle does nothing.
            ((Task) this.second).invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
