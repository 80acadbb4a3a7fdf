// gap: generated declaration, not yet written
package unnamed;

public class Helpers {
    /** Adds the view to the box, then reads map[key] as text (null when absent). */
    public static String addViewThenString(android.view.ViewGroup box, android.view.View view, java.util.Map map, String key) {
        box.addView(view);
        return com.ixnolia.yonetici.AppUtils.textOrNull(map.get(key));
    }
    /** Adds the view to the row with the given width, height and weight. */
    public static void addWeighted(int width, int height, float weight, android.widget.LinearLayout row, android.view.View view) {
        row.addView(view, new android.widget.LinearLayout.LayoutParams(width, height, weight));
    }
    public static String appendAndClose(StringBuilder text, String piece, char close) {
        return text.append(piece).append(close).toString();
    }
    public static String appendIntAndString(StringBuilder text, int number, String suffix) {
        return text.append(number).append(suffix).toString();
    }
    /** Appends the piece, then reads map[key] as text (null when absent) for the next piece. */
    public static String appendThenString(StringBuilder text, String piece, java.util.Map map, String key) {
        text.append(piece);
        return com.ixnolia.yonetici.AppUtils.textOrNull(map.get(key));
    }
    public static String appendValueAndString(java.util.Map map, String key, StringBuilder text, String suffix) {
        return text.append(map.get(key)).append(suffix).toString();
    }
    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }
    public static String concatWithChar(String first, String second, char last) {
        return first + second + last;
    }
    public static org.json.JSONObject jsonPair(String key, Object value) {
        try {
            return new org.json.JSONObject().put(key, value);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
    public static String wrapInt(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }
    public static <T> T appendAndBuild(java.lang.Object a0, int a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T appendFormatted(java.lang.Object a0, int a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4) {
        throw new UnsupportedOperationException("gap");
    }
    /** A StringBuilder that already holds the three parts in order. */
    public static StringBuilder builderOf(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        return new StringBuilder().append(a0).append(a1).append(a2);
    }
    public static <T> T jsonOf(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    /** Puts a text field's text into the object under the key, and returns the object. */
    public static org.json.JSONObject putText(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        try { return ((org.json.JSONObject) a1).put((String) a2, ((android.widget.TextView) a0).getText().toString()); } catch (org.json.JSONException e) { throw new IllegalStateException(e); }
    }
}
