// gap: generated declaration, not yet written
package unnamed;

public class TypeChoiceListener implements android.content.DialogInterface.OnClickListener {
    public TypeChoiceListener(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, java.lang.Object a5, byte a6) {
        throw new UnsupportedOperationException("gap");
    }
    public void onClick(android.content.DialogInterface a0, int a1) {
        throw new UnsupportedOperationException("gap");
    }
}
