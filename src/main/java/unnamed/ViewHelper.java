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
    /** Shows what the offline queue (CartState) still holds; hidden when it is empty. */
    public static void bind(TextView label, Activity activity) {
        java.util.List<String> pending = CartState.pending();
        label.setVisibility(pending.isEmpty() ? View.GONE : View.VISIBLE);
        label.setText("⏳ İnternet yok: " + pending.size() + " kayıt sırada: " + String.join(", ", pending));
    }
    /** Readies PatronActivity's refresh item before its click listener is set. */
    public static void prepare(View item) {
        // The item may be an icon without text, so it is named for screen readers and long presses.
        item.setContentDescription("Yenile");
        item.setVisibility(View.VISIBLE);
    }
}
