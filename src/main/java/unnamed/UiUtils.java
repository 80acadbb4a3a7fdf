package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Small view and text helpers under the names the stock and register file gave them. */
public final class UiUtils {
    public static LinearLayout newLinearLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }
    /** The field's text, trimmed. */
    public static String textOf(TextView field) {
        return JsonHelper.textOf(field);
    }
    /** The prefix followed by the number, e.g. "+3". */
    public static String withPrefix(int number, String prefix) {
        return prefix + number;
    }
}
