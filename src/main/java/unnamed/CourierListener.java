package unnamed;

/**
 * Tree-database listener of the summary screen: kind 0 watches the couriers (kuryeler), kind 1 the live deliveries (canliTeslimatlar).
 */
public final class CourierListener implements ValueListener {
    public final Object first;
    public final byte kind;

    public CourierListener(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final void onData(DataSnapshot snapshot) {
        com.ixnolia.yonetici.OzetActivity activity = (com.ixnolia.yonetici.OzetActivity) this.first;
        java.util.ArrayList<DataSnapshot> children = snapshot.children();
        switch (this.kind) {
            case 0: {
                // Registered couriers, and those carrying assigned packages.
                int delivering = 0;
                for (DataSnapshot courier : children) {
                    if (courier.child("atananPaketler").exists()) delivering++;
                }
                activity.registeredCourierCount = children.size();
                activity.deliveringCourierCount = delivering;
                break;
            }
            default:
                activity.deliveringPackageCount = children.size();
                break;
        }
        activity.renderCourierDashboard();
    }

    @Override
    public final void onError(DataError error) {
        // The count stays unknown ("…") until the node can be read.
    }
}
