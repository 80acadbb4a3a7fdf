// gap: generated declaration, not yet written
package unnamed;

public class InvoiceClickListener implements android.view.View.OnClickListener {
    public InvoiceClickListener(java.lang.Object a0, byte a1) {
        throw new UnsupportedOperationException("gap");
    }
    public InvoiceClickListener(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, byte a3) {
        throw new UnsupportedOperationException("gap");
    }
    public void onClick(android.view.View a0) {
        throw new UnsupportedOperationException("gap");
    }
}
