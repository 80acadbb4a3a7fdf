package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Merged date-picker lambda, kind 2 at both creation sites: the owner panel's date button (holder,
 * button) and a reservation's new day (calendar, RezerveActivity, key, adisyonNo).
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public DateSetListener(Object first, Object second, byte kind) {
        this(first, second, null, null, kind);
    }

    public DateSetListener(Object first, Object second, Object third, Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        throw new UnsupportedOperationException("gap");
    }
}
