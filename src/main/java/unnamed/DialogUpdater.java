package unnamed;

import android.widget.TextView;

import java.util.List;

/** Redraws the count dialog (its three texts and buttons) after its count changes. */
public final class DialogUpdater {
    public static void refresh(List options, DurationHolder count, TextView settings, TextView extras, TextView target, DialogHolder dialog) {
        throw new UnsupportedOperationException("gap");
    }

    /** The same redraw, under the name ClickHandler uses. */
    public static void update(List options, DurationHolder count, TextView settings, TextView extras, TextView target, DialogHolder dialog) {
        refresh(options, count, settings, extras, target, dialog);
    }
}
