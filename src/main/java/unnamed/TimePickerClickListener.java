/*
 * Opens a 24-hour time picker preset to the current hour and minute when the button is clicked.
 * The chosen time is handed through TimeSetListener mode 2 to a TimeSetter bound to the activity
 * and button. Mode 0 builds the setter with mode 0, and any other mode uses setter mode 1.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.Button;

import com.ixnolia.yonetici.IlanVerActivity;

import java.util.Calendar;

public final class TimePickerClickListener implements View.OnClickListener {
    /**
     * Only 0 is tested. Every other value takes the second branch.
     */
    public final byte mode;
    public final IlanVerActivity activity;
    public final Button button;

    public TimePickerClickListener(IlanVerActivity ilanVerActivity, Button button, byte b) {
        this.mode = b;
        this.activity = ilanVerActivity;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int startState = IlanVerActivity.DEFAULT_VALUE;
                IlanVerActivity activityForStart = this.activity;
                TimeSetter startSetter = new TimeSetter(activityForStart, this.button, (byte) 0);
                Calendar startCalendar = Calendar.getInstance();
                // Calendar field 11 is HOUR_OF_DAY and 12 is MINUTE, so the picker opens at the
                // current local time. The final true selects the 24-hour view.
                new TimePickerDialog(activityForStart, new TimeSetListener(startSetter, (byte) 2), startCalendar.get(11), startCalendar.get(12), true).show();
                return;
            default:
                int endState = IlanVerActivity.DEFAULT_VALUE;
                IlanVerActivity activityForEnd = this.activity;
                TimeSetter endSetter = new TimeSetter(activityForEnd, this.button, (byte) 1);
                Calendar endCalendar = Calendar.getInstance();
                new TimePickerDialog(activityForEnd, new TimeSetListener(endSetter, (byte) 2), endCalendar.get(11), endCalendar.get(12), true).show();
                return;
        }
    }
}
