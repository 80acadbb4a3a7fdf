package unnamed;

import android.app.TimePickerDialog;
import android.widget.Button;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * Time picker listener. Kind 2 hands hour and minute to a two-argument function (the listing
 * screen's TimeSetter); the (button, callback) form writes "HH:mm" on the button, the text its
 * opener reads back, and hands that text to the callback.
 */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    /** FirmaKuryeActivity's time button: this creation site passes no kind. */
    public TimeSetListener(Button button, ResultCallback2 callback) {
        this.first = button;
        this.second = callback;
        this.kind = -1;
    }

    public TimeSetListener(Object first, byte kind) {
        this.first = first;
        this.second = null;
        this.kind = kind;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        switch (this.kind) {
            case 2:
                ((BiFunction) this.first).apply(Integer.valueOf(hour), Integer.valueOf(minute));
                return;
            case -1: {
                String text = String.format(Locale.ROOT, "%02d:%02d", hour, minute);
                ((Button) this.first).setText(text);
                ((ResultCallback2) this.second).a(text);
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
