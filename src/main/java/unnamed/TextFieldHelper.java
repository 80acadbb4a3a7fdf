package unnamed;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.List;
import java.util.Map;

/** Steps that the readable files named under one helper: an input's text, and four screen steps not yet written. */
public final class TextFieldHelper {
    /** Filters the first list into the second by the query (ChannelListLoader kind 28). */
    public static void applyFilter(List source, List target, String query) {
        throw new UnsupportedOperationException("gap");
    }
    /** Draws a list into the container and reports changes to onChanged (ActionTask3 kind 12). */
    public static void renderList(Activity activity, String text, LinearLayout container, DismissAction onChanged) {
        throw new UnsupportedOperationException("gap");
    }
    /** PaketYonetimActivity's package step for the company, operator and package key (ClickDispatcher kind 25). */
    public static void show(Activity activity, String companyCode, Object operatorName, String packageKey) {
        throw new UnsupportedOperationException("gap");
    }
    /** A notice about a package with a message (ActionTask3 kind 13). */
    public static void showNotice(Activity activity, String text, Map record, DismissAction onDismiss, String message) {
        throw new UnsupportedOperationException("gap");
    }
    /** The field's text, trimmed. */
    public static String text(EditText field) {
        return JsonHelper.textOf(field);
    }
}
