// gap: generated declaration, not yet written
package unnamed;

public class OptionSelectListener implements android.content.DialogInterface.OnClickListener {
    public OptionSelectListener(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, byte a4) {
        throw new UnsupportedOperationException("gap");
    }
    public void onClick(android.content.DialogInterface a0, int a1) {
        throw new UnsupportedOperationException("gap");
    }
}
