// gap: generated declaration, not yet written
package unnamed;

public class ChoiceListener implements android.content.DialogInterface.OnClickListener {
    public ChoiceListener(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        throw new UnsupportedOperationException("gap");
    }
    public void onClick(android.content.DialogInterface a0, int a1) {
        throw new UnsupportedOperationException("gap");
    }
}
