package unnamed;

/** A product chosen from SiparislerActivity's product list (kind 16). */
public final class ProductPickListener implements android.content.DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ProductPickListener(java.lang.Object first, java.lang.Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        // The labels follow the product list's order, so which is the product's index.
        ((y10) this.first).a(((java.util.List) this.second).get(which));
    }
}
