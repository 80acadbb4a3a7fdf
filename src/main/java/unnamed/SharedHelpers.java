package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The order screen's inlined string-template and layout steps, each kept as one small helper. */
public final class SharedHelpers {
    /** Adds the next element's text (Kotlin's toString, "null" for null) to the list. */
    public static void addString(Iterator iterator, List texts) {
        texts.add(String.valueOf(iterator.next()));
    }

    /** Adds the view to the card, then reads the map's value under key as a String (null when not one). */
    public static String addThenString(LinearLayout card, View view, Map map, String key) {
        card.addView(view);
        return stringOrNull(map.get(key));
    }

    /** Adds child to parent with LinearLayout params of the given width, height and weight. */
    public static void addWeighted(int width, int height, float weight, LinearLayout parent, View child) {
        parent.addView(child, new LinearLayout.LayoutParams(width, height, weight));
    }

    /** The builder's text followed by the map's value under key. */
    public static String appendField(Map map, String key, StringBuilder builder) {
        return builder.append(map.get(key)).toString();
    }

    /** The builder's text followed by the number and the suffix. */
    public static String appendInt(StringBuilder builder, int number, String suffix) {
        return builder.append(number).append(suffix).toString();
    }

    /** Appends text to the builder, then reads the map's value under key as a number. */
    public static double appendThenNumber(StringBuilder builder, String text, Map map, String key) {
        return ExceptionFactory.appendAndRead(builder, text, map, key);
    }

    /** Appends text to the builder, then reads the map's value under key as a String (null when not one). */
    public static String appendThenString(StringBuilder builder, String text, Map map, String key) {
        builder.append(text);
        return stringOrNull(map.get(key));
    }

    /** The builder's text followed by the two parts. */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String join3(String first, Object second, String third) {
        return first + second + third;
    }

    /** The value between an opening text and a closing character. */
    public static String quote(String open, String value, char close) {
        return open + value + close;
    }

    /** The number between a prefix and a suffix. */
    public static String wrapInt(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    private static String stringOrNull(Object value) {
        return value instanceof String ? (String) value : null;
    }
}
