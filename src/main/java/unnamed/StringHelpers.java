package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import java.util.Locale;
import java.util.Map;

/** Inlined string-template and layout steps under the names the order dialog and assistant files gave them. */
public final class StringHelpers {
    /** Adds the view to the layout, then reads the map's value under key as a String (null when not one). */
    public static String addViewAndGet(LinearLayout layout, View view, Map map, String key) {
        return SharedHelpers.addThenString(layout, view, map, key);
    }
    public static String addViewAndGetString(LinearLayout layout, View view, Map map, String key) {
        return SharedHelpers.addThenString(layout, view, map, key);
    }
    /** The builder's text followed by the two parts. */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return StringConcat.appendText(builder, first, second);
    }
    /** Appends text to the builder, then reads the map's value under key as a String (null when not one). */
    public static String appendAndGetString(StringBuilder builder, String text, Map map, String key) {
        return SharedHelpers.appendThenString(builder, text, map, key);
    }
    public static void appendFormatted(Object[] args, int count, Locale locale, String format, StringBuilder builder) {
        TextFormat.appendFormatted(args, count, locale, format, builder);
    }
    /** The builder's text followed by the map's value under key. */
    public static String appendValue(Map map, String key, StringBuilder builder) {
        return SharedHelpers.appendField(map, key, builder);
    }
    /** A builder holding the three values' text in order. */
    public static StringBuilder builderOf(Object first, Object second, Object third) {
        return new StringBuilder().append(first).append(second).append(third);
    }
    public static StringBuilder startBuilder(Object first, Object second, Object third) {
        return builderOf(first, second, third);
    }
    /** The value between an opening text and a closing character, e.g. " (" + x + ')'. */
    public static String wrap(Object open, Object value, char close) {
        return new StringBuilder().append(open).append(value).append(close).toString();
    }
}
