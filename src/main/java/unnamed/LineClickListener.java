package unnamed;

import com.ixnolia.yonetici.SiparisKasasiActivity;

/** Expands a cart line in SiparisKasasiActivity. */
public final class LineClickListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;

    public LineClickListener(java.lang.Object first, boolean second, java.lang.Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public void onClick(android.view.View a0) {
        invoke();
    }

    @Override
    public final Object invoke() {
        SiparisKasasiActivity activity = (SiparisKasasiActivity) this.first;
        // A tap on the open line closes it; on another line it opens that one.
        activity.selectedLineId = (Boolean) this.second ? null : Integer.valueOf(((CartLine) this.third).id);
        activity.renderCart();
        return kotlin.Unit.INSTANCE;
    }
}
