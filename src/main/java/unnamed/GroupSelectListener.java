// gap: generated declaration, not yet written
package unnamed;

public class GroupSelectListener implements android.content.DialogInterface.OnClickListener {
    public GroupSelectListener(java.lang.Object a0, java.lang.Object a1, byte a2) {
        throw new UnsupportedOperationException("gap");
    }
    public void onClick(android.content.DialogInterface a0, int a1) {
        throw new UnsupportedOperationException("gap");
    }
}
