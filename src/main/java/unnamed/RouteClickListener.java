// gap: generated declaration, not yet written
package unnamed;

public class RouteClickListener implements android.view.View.OnClickListener {
    public RouteClickListener(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, byte a4) {
        throw new UnsupportedOperationException("gap");
    }
    public void onClick(android.view.View a0) {
        throw new UnsupportedOperationException("gap");
    }
}
