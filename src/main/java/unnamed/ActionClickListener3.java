// gap: generated declaration, not yet written
package unnamed;

public class ActionClickListener3 implements android.content.DialogInterface.OnClickListener, unnamed.Task {
    public ActionClickListener3(java.lang.Object a0, long a1, byte a2) {
        throw new UnsupportedOperationException("gap");
    }
    public ActionClickListener3(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, byte a5) {
        throw new UnsupportedOperationException("gap");
    }
    public void onClick(android.content.DialogInterface a0, int a1) {
        throw new UnsupportedOperationException("gap");
    }
    public java.lang.Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
