package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/** Fills a vertical box with one view per item. */
public final class ListRenderer {
    /** Adds, in list order, the view that the builder makes for each item. */
    public static void renderInto(LinearLayout box, Iterable items, Callback3 viewBuilder) {
        for (Object item : items) {
            box.addView((View) viewBuilder.invoke(item));
        }
    }
}
