// gap: generated declaration, not yet written
package unnamed;

public class DatePickedListener implements android.app.DatePickerDialog.OnDateSetListener {
    public DatePickedListener(java.lang.Object a0, java.lang.Object a1, byte a2) {
        throw new UnsupportedOperationException("gap");
    }
    public void onDateSet(android.widget.DatePicker a0, int a1, int a2, int a3) {
        throw new UnsupportedOperationException("gap");
    }
}
