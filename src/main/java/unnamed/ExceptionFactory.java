package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixnolia.yonetici.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * Small steps the compiler inlined into many screens: text building, view adding, map reads,
 * parsing and hashing. Where Helpers holds the same step, the method here forwards to it.
 */
public final class ExceptionFactory {
    // ----- text -----

    /** The three parts joined. */
    public static String concat(String prefix, String value, String suffix) {
        return Helpers.concat3(prefix, value, suffix);
    }

    /** The number between a prefix and a suffix, as in "3 bilgi gizlendi". */
    public static String pluralize(int count, String prefix, String suffix) {
        return Helpers.wrapInt(count, prefix, suffix);
    }

    /** The same as pluralize, under the name other files use. */
    public static String wrapNumber(int count, String prefix, String suffix) {
        return Helpers.wrapInt(count, prefix, suffix);
    }

    /** The value between a prefix and a closing character, as in " (Ali)". */
    public static String wrap(String prefix, String value, char suffix) {
        return Helpers.concatWithChar(prefix, value, suffix);
    }

    /** A new StringBuilder (the argument is only checked for null by the caller's Kotlin code). */
    public static StringBuilder newBuilder(Object value) {
        return new StringBuilder();
    }

    /** A StringBuilder that already holds the three parts in order. */
    public static StringBuilder stringBuilderOf(Object a, Object b, Object c) {
        return Helpers.builderOf(a, b, c);
    }

    /** The builder's text followed by the two parts. */
    public static String buildPath(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** The builder's text followed by the value and the suffix. */
    public static String finish(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** The builder's text followed by the text and a closing character. */
    public static String appendAndFinish(StringBuilder builder, String text, char suffix) {
        return Helpers.appendAndClose(builder, text, suffix);
    }

    /** The builder's text followed by the number and the suffix. */
    public static String appendInt(StringBuilder builder, int value, String suffix) {
        return Helpers.appendIntAndString(builder, value, suffix);
    }

    /** The builder's text followed by the map's value under the key. */
    public static String appendValue(Map map, String key, StringBuilder builder) {
        return builder.append(map.get(key)).toString();
    }

    /** The builder's text followed by the map's value under the key and the suffix. */
    public static String appendValue(Map map, String key, StringBuilder builder, String suffix) {
        return Helpers.appendValueAndString(map, key, builder, suffix);
    }

    /** The same as appendValue with a suffix, under the name other files use. */
    public static String concatValue(Map map, String key, StringBuilder builder, String suffix) {
        return Helpers.appendValueAndString(map, key, builder, suffix);
    }

    /** String.format(locale, format, the first count arguments), appended to the builder. */
    public static void appendFormat(Object[] args, int count, Locale locale, String format, StringBuilder builder) {
        Helpers.appendFormatted(args, count, locale, format, builder);
    }

    /** The same as appendFormat, under the name other files use. */
    public static void appendFormatted(Object[] args, int count, Locale locale, String format, StringBuilder builder) {
        Helpers.appendFormatted(args, count, locale, format, builder);
    }

    // ----- text then a map read -----

    /** Appends the text to the builder, then reads the map's text under the key (null when missing). */
    public static String appendAndGet(StringBuilder builder, String text, Map map, String key) {
        return Helpers.appendThenString(builder, text, map, key);
    }

    /** Appends the text to the builder, then reads the map's number under the key (0 when missing). */
    public static double appendAndRead(Object builder, Object text, Object map, Object key) {
        ((StringBuilder) builder).append((String) text);
        return AppUtils.asDouble(((Map) map).get(key));
    }

    /** The same as appendAndRead, under the name other files use. */
    public static double appendAndGetNumber(StringBuilder builder, String text, Map map, String key) {
        return appendAndRead(builder, text, map, key);
    }

    // ----- views -----

    /** Adds the child with width, height and layout weight. */
    public static void addWeighted(int width, int height, float weight, ViewGroup parent, View child) {
        Helpers.addWeighted(width, height, weight, parent, child);
    }

    /** Adds the child, then reads the map's text under the key (null when missing). */
    public static String addAndGet(ViewGroup parent, View child, Map map, String key) {
        return Helpers.addViewThenString(parent, child, map, key);
    }

    /** The same as addAndGet, under the name other files use. */
    public static String addViewAndGet(ViewGroup parent, View child, Map map, String key) {
        return addAndGet(parent, child, map, key);
    }

    /** Adds the child, then reads the map's list under the key (empty when missing). */
    public static ArrayList addAndList(ViewGroup parent, View child, Map map, String key) {
        parent.addView(child);
        return AppUtils.toList(map.get(key));
    }

    // ----- collections, maps, JSON -----

    /** One step of a map-to-text loop: adds the iterator's next element as text. */
    public static void addNext(Iterator iterator, Collection target) {
        target.add(String.valueOf(iterator.next()));
    }

    /** The same as addNext, under the name other files use. */
    public static void addNextString(Iterator iterator, Collection target) {
        addNext(iterator, target);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static JSONObject jsonOf(String key, Object value) {
        return Helpers.jsonPair(key, value);
    }

    // ----- parsing -----

    /** The field's trimmed text as a number, or null when it is empty or not a number. */
    public static Double parseDouble(EditText field) {
        return StringsKt.toDoubleOrNull(field.getText().toString().trim());
    }

    /** The field's trimmed text as a whole number, or null when it is empty or not a number. */
    public static Integer parseInt(EditText field) {
        return StringsKt.toIntOrNull(field.getText().toString().trim());
    }

    /** The same as parseInt, under the name other files use. */
    public static Integer readInt(EditText field) {
        return parseInt(field);
    }

    // ----- hashing -----

    /** One step of a data class hashCode: (hash + the value's hash) times the multiplier. */
    public static int combineHash(int hash, int multiplier, Object value) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    /** The same as combineHash, under the name other files use. */
    public static int addHash(int hash, int multiplier, Object value) {
        return combineHash(hash, multiplier, value);
    }

    /** The same as combineHash, under the name other files use. */
    public static int hashStep(int hash, int multiplier, Object value) {
        return combineHash(hash, multiplier, value);
    }
}
