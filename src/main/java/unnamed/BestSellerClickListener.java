// gap: generated declaration, not yet written
package unnamed;

public class BestSellerClickListener implements android.view.View.OnClickListener {
    public BestSellerClickListener(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, int a3) {
        throw new UnsupportedOperationException("gap");
    }
    public void onClick(android.view.View a0) {
        throw new UnsupportedOperationException("gap");
    }
}
