// gap: generated declaration, not yet written
package unnamed;

public class ItemIndexListener implements android.content.DialogInterface.OnClickListener {
    public ItemIndexListener(java.lang.Object a0, byte a1) {
        throw new UnsupportedOperationException("gap");
    }
    public void onClick(android.content.DialogInterface a0, int a1) {
        throw new UnsupportedOperationException("gap");
    }
}
