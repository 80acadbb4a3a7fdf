package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/** Screen view steps: the cart status line (bind, attachTo) and the menu's refresh item (prepare). */
public final class ViewHelper {
    /** Shows the offline cart state (CartState) in the label; attachTo is the same step. */
    public static void attachTo(TextView label, Activity activity) {
        bind(label, activity);
    }
    public static void bind(TextView label, Activity activity) {
        throw new UnsupportedOperationException("gap");
    }
    /** Readies PatronActivity's refresh item before its click listener is set. */
    public static void prepare(View item) {
        throw new UnsupportedOperationException("gap");
    }
}
