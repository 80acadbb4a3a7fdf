package unnamed;

import com.ixnolia.yonetici.SiparisKasasiActivity;

/** SiparisKasasiActivity's chips: payment method (kind 0) and product group (kind 1). */
public final class GroupClickListener implements Task {
    public final Object first;
    public final Object second;
    public final byte kind;

    public GroupClickListener(java.lang.Object first, java.lang.Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        SiparisKasasiActivity activity = (SiparisKasasiActivity) this.first;
        if (this.kind == 0) {
            activity.paymentMethod = (String) this.second;
            activity.renderCart();
        } else {
            // A second tap on the chosen group shows all groups again.
            activity.selectedGroup = ObjectUtils.areEqual(activity.selectedGroup, this.second) ? null : (String) this.second;
            activity.renderProducts();
        }
        return kotlin.Unit.INSTANCE;
    }
}
