package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import java.util.Locale;

/** The pool-zone screen's layout and format steps, under the names its file gave them. */
public final class ViewHelpers {
    /** Adds child to parent with LinearLayout params of the given width, height and weight. */
    public static void addWithWeight(int width, int height, float weight, LinearLayout parent, View child) {
        SharedHelpers.addWeighted(width, height, weight, parent, child);
    }
    public static void appendFormatted(Object[] args, int count, Locale locale, String format, StringBuilder builder) {
        TextFormat.appendFormatted(args, count, locale, format, builder);
    }
}
