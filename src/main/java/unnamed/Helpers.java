package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yonetici.AppUtils;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The built app's small inlined steps: text building, adding a view then reading a map, and
 * one-entry JSON. ExceptionFactory is another file's name for the same helpers and forwards here.
 */
public final class Helpers {
    /** Adds the view to the box, then reads map[key] as text (null when absent). */
    public static String addViewThenString(ViewGroup box, View view, Map map, String key) {
        box.addView(view);
        return AppUtils.textOrNull(map.get(key));
    }

    /** Adds the view to the row with the given width, height and weight. */
    public static void addWeighted(int width, int height, float weight, ViewGroup row, View view) {
        row.addView(view, new LinearLayout.LayoutParams(width, height, weight));
    }

    /** The builder's text followed by the piece and a closing character. */
    public static String appendAndClose(StringBuilder text, String piece, char close) {
        return text.append(piece).append(close).toString();
    }

    /** The builder's text followed by the number and the suffix. */
    public static String appendIntAndString(StringBuilder text, int number, String suffix) {
        return text.append(number).append(suffix).toString();
    }

    /** The same as appendIntAndString, under the name OzetActivity uses. */
    public static String appendAndBuild(StringBuilder text, int number, String suffix) {
        return appendIntAndString(text, number, suffix);
    }

    /** Appends the piece, then reads map[key] as text (null when absent) for the next piece. */
    public static String appendThenString(StringBuilder text, String piece, Map map, String key) {
        text.append(piece);
        return AppUtils.textOrNull(map.get(key));
    }

    /** The builder's text followed by map[key] and the suffix. */
    public static String appendValueAndString(Map map, String key, StringBuilder text, String suffix) {
        return text.append(map.get(key)).append(suffix).toString();
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatWithChar(String first, String second, char last) {
        return first + second + last;
    }

    /** The number between a prefix and a suffix, as in " (3 kişisel bilgi gizlendi)". */
    public static String wrapInt(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    /** String.format(locale, format, the first count arguments), appended to the builder. */
    public static void appendFormatted(Object[] args, int count, Locale locale, String format, StringBuilder builder) {
        builder.append(String.format(locale, format, Arrays.copyOf(args, count)));
    }

    /** A StringBuilder that already holds the three parts in order. */
    public static StringBuilder builderOf(Object first, Object second, Object third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /** A JSON object with one entry (JsonHelper.of). */
    public static JSONObject jsonPair(String key, Object value) {
        return JsonHelper.of(key, value);
    }

    /** The same as jsonPair, under the name OzetActivity uses. */
    public static JSONObject jsonOf(String key, Object value) {
        return JsonHelper.of(key, value);
    }

    /** Puts a text field's text into the object under the key, and returns the object. */
    public static JSONObject putText(TextView field, JSONObject object, String key) {
        try {
            return object.put(key, field.getText().toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
