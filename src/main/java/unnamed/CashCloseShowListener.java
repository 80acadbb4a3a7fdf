// gap: generated declaration, not yet written
package unnamed;

public class CashCloseShowListener implements android.content.DialogInterface.OnShowListener {
    public CashCloseShowListener(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4) {
        throw new UnsupportedOperationException("gap");
    }
    public void onShow(android.content.DialogInterface a0) {
        throw new UnsupportedOperationException("gap");
    }
}
