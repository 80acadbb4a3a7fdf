// gap: generated declaration, not yet written
package unnamed;

public class TimeSetListener implements android.app.TimePickerDialog.OnTimeSetListener {
    public TimeSetListener(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public void onTimeSet(android.widget.TimePicker a0, int a1, int a2) {
        throw new UnsupportedOperationException("gap");
    }
}
