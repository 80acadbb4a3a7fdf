/*
 * Two names for one join: both pass straight to ListOps.join, with the int serving as the
 * default-argument mask.
 */
package unnamed;

/** Kotlin's joinToString (see ListOps.join) under the names AssistantCallback(s) use. */
public final class CollectionText {
    public static String join(Iterable items, CharSequence separator, Callback3 formatter, int defaults) {
        return ListOps.join(items, separator, formatter, defaults);
    }

    public static String joinToString(Iterable items, CharSequence separator, Callback3 formatter, int defaults) {
        return ListOps.join(items, separator, formatter, defaults);
    }
}
