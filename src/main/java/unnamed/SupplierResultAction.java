package unnamed;

/** The reply of a supplier action; kind 3: FirmalarActivity's stok_tedarikci_ata (first: the sheet's Task, second: the activity). */
public final class SupplierResultAction implements Callback3 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public SupplierResultAction(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object a(Object result) {
        switch (this.kind) {
            case 3:
                // The success text was shown by the call; the sheet closes and the supplier's item
                // count is read again.
                ((Task) this.first).invoke();
                ((com.ixnolia.yonetici.FirmalarActivity) this.second).reloadList();
                return kotlin.Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
