package unnamed;

/** Small shared builders: one-entry JSON objects, intents with one extra, rows, joined and cleaned text. */
public final class JsonHelper {
    /** The builder's text followed by the number and the suffix. */
    public static String appendLong(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
    /** The number followed by the suffix. */
    public static String concat(int value, String suffix) {
        return value + suffix;
    }
    /** An intent for the screen class carrying one string extra (the firm code under its key). */
    public static android.content.Intent createIntent(android.content.Context source, java.lang.Class target, java.lang.String key, java.lang.String value) {
        return new android.content.Intent(source, target).putExtra(key, value);
    }
    public static org.json.JSONObject createJson(java.lang.String key, java.lang.Object value) {
        return of(key, value);
    }
    /** A new LinearLayout with the given orientation (0 horizontal, 1 vertical). */
    public static android.widget.LinearLayout createLinearLayout(android.content.Context context, int orientation) {
        android.widget.LinearLayout layout = new android.widget.LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }
    /** An intent for the activity class with one string extra. */
    public static android.content.Intent intentWithExtra(android.content.Context source, java.lang.Class target, java.lang.String key, java.lang.String value) {
        return createIntent(source, target, key, value);
    }
    /** A JSON object with one entry. */
    public static org.json.JSONObject jsonObjectOf(java.lang.String key, java.lang.Object value) {
        return of(key, value);
    }
    /** A JSON object with one entry. */
    public static org.json.JSONObject jsonOf(java.lang.String key, java.lang.Object value) {
        return of(key, value);
    }
    public static android.widget.LinearLayout linearLayout(android.content.Context context, int orientation) {
        return createLinearLayout(context, orientation);
    }
    /** A new JSON object holding one number under the given key. */
    public static org.json.JSONObject objectWith(long value, java.lang.String key) {
        try {
            return new org.json.JSONObject().put(key, value);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
    /** A new JSON object holding one value under the given key. */
    public static org.json.JSONObject of(java.lang.String key, java.lang.Object value) {
        try {
            return new org.json.JSONObject().put(key, value);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
    /** A JSON object with one number entry. */
    public static org.json.JSONObject ofLong(long value, java.lang.String key) {
        return objectWith(value, key);
    }
    /** The prefix followed by the number, e.g. "haftalik:3". */
    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }
    public static org.json.JSONObject putLong(long value, java.lang.String key) {
        return objectWith(value, key);
    }
    public static String regexReplace(String pattern, String text, String replacement) {
        return replaceRegex(pattern, text, replacement);
    }
    /** Replaces every match of the pattern in the text (see TextOps). */
    public static String replaceRegex(String pattern, String text, String replacement) {
        return TextOps.replaceRegex(pattern, text, replacement);
    }
    /** The field's text without surrounding white space. */
    public static String textOf(android.widget.TextView field) {
        return field.getText().toString().trim();
    }
    /** The same as of: a new JSON object holding one value under the given key. */
    public static org.json.JSONObject with(java.lang.String key, java.lang.Object value) {
        return of(key, value);
    }
}
