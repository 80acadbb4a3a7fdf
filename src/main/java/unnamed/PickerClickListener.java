/*
 * One object is the click task, the date listener and the time listener, so both pickers write
 * into the same Calendar (second). invoke opens the date picker at that calendar's date. onDateSet
 * stores the day and opens a 24-hour time picker with this object as its listener. onTimeSet
 * stores hour and minute, zeroes the smaller fields, sets the LoadState (third) to done and writes
 * the formatted result into the TextView (fourth). A dismissed time picker leaves the new date in
 * the calendar but done unchanged.
 */
package unnamed;

/** The reservation date and time picker in MasalarActivity (kind 11). */
public final class PickerClickListener implements Task, android.app.DatePickerDialog.OnDateSetListener, android.app.TimePickerDialog.OnTimeSetListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public PickerClickListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    public void onClick(android.view.View a0) {
        invoke();
    }

    /** The date first, from the chosen (or today's) calendar; the time picker follows. */
    @Override
    public final Object invoke() {
        java.util.Calendar when = (java.util.Calendar) this.second;
        new android.app.DatePickerDialog((android.content.Context) this.first, this, when.get(java.util.Calendar.YEAR),
                when.get(java.util.Calendar.MONTH), when.get(java.util.Calendar.DAY_OF_MONTH)).show();
        return Unit.INSTANCE;
    }

    @Override
    public final void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
        java.util.Calendar when = (java.util.Calendar) this.second;
        // month arrives zero-based, as Calendar uses it, so it is stored unchanged; picking March
        // gives month 2.
        when.set(year, month, day);
        // The last argument asks for a 24-hour clock, matching the HH:mm format written in
        // onTimeSet.
        new android.app.TimePickerDialog((android.content.Context) this.first, this, when.get(java.util.Calendar.HOUR_OF_DAY),
                when.get(java.util.Calendar.MINUTE), true).show();
    }

    /** The time completes the choice: the save step reads the calendar only once this is done. */
    @Override
    public final void onTimeSet(android.widget.TimePicker view, int hour, int minute) {
        java.util.Calendar when = (java.util.Calendar) this.second;
        when.set(java.util.Calendar.HOUR_OF_DAY, hour);
        when.set(java.util.Calendar.MINUTE, minute);
        // Zeroing seconds and milliseconds makes the stored time exact to the minute: 14:30 picked
        // at 09:12:47.512 gives 14:30:00.000, not 14:30:47.512.
        when.set(java.util.Calendar.SECOND, 0);
        when.set(java.util.Calendar.MILLISECOND, 0);
        ((LoadState) this.third).done = true;
        ((android.widget.TextView) this.fourth).setText(com.ixnolia.yonetici.AppUtils.formatMillis(when.getTimeInMillis(), "dd.MM.yyyy HH:mm"));
    }
}
