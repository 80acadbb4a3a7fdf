// gap: generated declaration, not yet written
package unnamed;

public class CheckedChangeListener implements android.content.DialogInterface.OnMultiChoiceClickListener, android.widget.CompoundButton.OnCheckedChangeListener {
    public CheckedChangeListener(java.lang.Object a0, byte a1) {
        throw new UnsupportedOperationException("gap");
    }
    public CheckedChangeListener(java.lang.Object a0, java.lang.Object a1, byte a2) {
        throw new UnsupportedOperationException("gap");
    }
    public void onCheckedChanged(android.widget.CompoundButton a0, boolean a1) {
        throw new UnsupportedOperationException("gap");
    }
    public void onClick(android.content.DialogInterface a0, int a1, boolean a2) {
        throw new UnsupportedOperationException("gap");
    }
}
