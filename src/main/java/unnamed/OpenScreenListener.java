// gap: generated declaration, not yet written
package unnamed;

public class OpenScreenListener implements android.view.View.OnClickListener {
    public OpenScreenListener(java.lang.Object a0, byte a1) {
        throw new UnsupportedOperationException("gap");
    }
    public void onClick(android.view.View a0) {
        throw new UnsupportedOperationException("gap");
    }
}
