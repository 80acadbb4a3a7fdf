// gap: generated declaration, not yet written
package unnamed;

public class SpinnerSelectionListener implements android.widget.AdapterView.OnItemSelectedListener {
    public SpinnerSelectionListener(java.lang.Object a0, byte a1) {
        throw new UnsupportedOperationException("gap");
    }
    public void onItemSelected(android.widget.AdapterView a0, android.view.View a1, int a2, long a3) {
        throw new UnsupportedOperationException("gap");
    }
    public void onNothingSelected(android.widget.AdapterView a0) {
        throw new UnsupportedOperationException("gap");
    }
}
