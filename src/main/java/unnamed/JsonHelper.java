// gap: generated declaration, not yet written
package unnamed;

public class JsonHelper {
    public static <T> T appendLong(java.lang.Object a0, long a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T concat(int a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    /** An intent for the screen class carrying one string extra (the firm code under its key). */
    public static android.content.Intent createIntent(android.content.Context source, java.lang.Class target, java.lang.String key, java.lang.String value) {
        return new android.content.Intent(source, target).putExtra(key, value);
    }
    public static org.json.JSONObject createJson(java.lang.String key, java.lang.Object value) {
        return of(key, value);
    }
    public static <T> T createLinearLayout(java.lang.Object a0, int a1) {
        throw new UnsupportedOperationException("gap");
    }
    /** An intent for the activity class with one string extra. */
    public static android.content.Intent intentWithExtra(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        return new android.content.Intent((android.content.Context) a0, (Class) a1).putExtra((String) a2, (String) a3);
    }
    /** A JSON object with one entry. */
    public static org.json.JSONObject jsonObjectOf(java.lang.Object a0, java.lang.Object a1) {
        return jsonOf(a0, a1);
    }
    /** A JSON object with one entry. */
    public static org.json.JSONObject jsonOf(java.lang.Object a0, java.lang.Object a1) {
        try { return new org.json.JSONObject().put((String) a0, a1); } catch (org.json.JSONException e) { throw new IllegalStateException(e); }
    }
    public static <T> T linearLayout(java.lang.Object a0, int a1) {
        throw new UnsupportedOperationException("gap");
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
    /** A JSON object with one number entry: key a1, value a0. */
    public static org.json.JSONObject ofLong(long a0, java.lang.Object a1) {
        try { return new org.json.JSONObject().put((String) a1, a0); } catch (org.json.JSONException e) { throw new IllegalStateException(e); }
    }
    public static <T> T prefixed(int a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static org.json.JSONObject putLong(long value, java.lang.String key) {
        return objectWith(value, key);
    }
    public static <T> T regexReplace(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    /** Replaces every match of the pattern in the text (see TextOps). */
    public static String replaceRegex(String pattern, String text, String replacement) {
        return TextOps.replaceRegex(pattern, text, replacement);
    }
    public static <T> T textOf(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    /** The same as of: a new JSON object holding one value under the given key. */
    public static org.json.JSONObject with(java.lang.String key, java.lang.Object value) {
        return of(key, value);
    }
}
