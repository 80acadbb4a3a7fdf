package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

/** Fills a row of choice buttons (ActionClickListener kind 6) and reports the picked one. */
public final class ButtonRowBinder {
    public static void bind(LinearLayout row, Button button, List options, DurationHolder holder, ResultCallback callback) {
        throw new UnsupportedOperationException("gap");
    }
}
