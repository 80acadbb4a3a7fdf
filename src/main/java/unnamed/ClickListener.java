/*
 * Passes a tap on a SiparisKasasiActivity control to the activity: kind 0 opens the products
 * screen, and any other kind shows the basket sheet.
 */
package unnamed;

import com.ixnolia.yonetici.SiparisKasasiActivity;

/** SiparisKasasiActivity: "Ürünler ›" (kind 0) and the cart total bar (kind 1). */
public final class ClickListener implements Task {
    public final Object first;
    public final byte kind;

    public ClickListener(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    /**
     * A plain method, not an override: a view tap simply runs invoke.
     */
    public void onClick(android.view.View a0) {
        invoke();
    }

    @Override
    public final Object invoke() {
        SiparisKasasiActivity activity = (SiparisKasasiActivity) this.first;
        if (this.kind == 0) activity.openScreen(com.ixnolia.yonetici.UrunlerActivity.class, "Ürünler");
        else activity.showBasketSheet();
        return kotlin.Unit.INSTANCE;
    }
}
