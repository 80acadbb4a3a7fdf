// gap: generated declaration, not yet written
package unnamed;

public class CodeClickListener implements android.view.View.OnClickListener {
    public CodeClickListener(byte a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public void onClick(android.view.View a0) {
        throw new UnsupportedOperationException("gap");
    }
}
