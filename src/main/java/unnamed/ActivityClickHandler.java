// gap: generated declaration, not yet written
package unnamed;

public class ActivityClickHandler implements android.view.View.OnClickListener {
    public ActivityClickHandler(java.lang.Object a0, byte a1) {
        throw new UnsupportedOperationException("gap");
    }
    public void onClick(android.view.View a0) {
        throw new UnsupportedOperationException("gap");
    }
}
