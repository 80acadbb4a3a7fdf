package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/** Merged date-picker lambda of ClickDispatcher: kind 0 for a courier (tomorrow), kind 1 for a layout (today). */
public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public DatePickedListener(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (this.kind == 1) {
            // A courier's past earnings: the picked day alone replaces the list.
            android.widget.LinearLayout layout = (android.widget.LinearLayout) this.second;
            java.util.Calendar day = java.util.Calendar.getInstance();
            day.clear();
            day.set(year, month, dayOfMonth);
            layout.removeAllViews();
            ((com.ixnolia.yonetici.KuryeGecmisHakedisActivity) this.first).addDayRow(layout, day);
            return;
        }
        throw new UnsupportedOperationException("gap");
    }
}
