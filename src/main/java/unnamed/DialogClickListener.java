package unnamed;

/** A dialog button of a shelf or stock dialog (kind 5: "Stok" in MasalarActivity's shelf dialog). */
public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final Object first;
    public final byte kind;

    public DialogClickListener(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        switch (this.kind) {
            case 5:
                // "Stok" in the shelf dialog: the stock screen manages what lies on the shelves.
                ((com.ixnolia.yonetici.AppUtils) this.first).openPanel("/panel/stok");
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
