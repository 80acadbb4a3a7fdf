package unnamed;

/** Small text helpers of the assistant screen. */
public final class TextOps {
    /** A new JSON object holding one entry. */
    public static org.json.JSONObject jsonOf(java.lang.String key, java.lang.Object value) throws org.json.JSONException {
        return new org.json.JSONObject().put(key, value);
    }

    /** Replaces every match of the pattern in the text. */
    public static java.lang.String replaceRegex(java.lang.String pattern, java.lang.String text, java.lang.String replacement) {
        return java.util.regex.Pattern.compile(pattern).matcher(text).replaceAll(replacement);
    }
}
