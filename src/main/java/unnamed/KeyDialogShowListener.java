// gap: generated declaration, not yet written
package unnamed;

public class KeyDialogShowListener implements android.content.DialogInterface.OnShowListener {
    public KeyDialogShowListener(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, java.lang.Object a5, java.lang.Object a6) {
        throw new UnsupportedOperationException("gap");
    }
    public void onShow(android.content.DialogInterface a0) {
        throw new UnsupportedOperationException("gap");
    }
}
