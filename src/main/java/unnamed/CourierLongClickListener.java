// gap: generated declaration, not yet written
package unnamed;

public class CourierLongClickListener implements android.view.View.OnLongClickListener {
    public CourierLongClickListener(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        throw new UnsupportedOperationException("gap");
    }
    public boolean onLongClick(android.view.View a0) {
        throw new UnsupportedOperationException("gap");
    }
}
