package unnamed;

/** Siparişler screen actions: the new-order, table-filter, pickup, customers and quick-payment chips, reservation actions and the live re-poll (kinds 0-7). */
public final class MenuCommandListener implements Task {
    public final Object first;
    public final byte kind;

    public MenuCommandListener(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        com.ixnolia.yonetici.SiparislerActivity activity = (com.ixnolia.yonetici.SiparislerActivity) this.first;
        switch (this.kind) {
            case 5:
                // A live update on "siparis" or "masa" carries no data: the lists are fetched again.
                activity.poll();
                return kotlin.Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
