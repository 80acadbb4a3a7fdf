package unnamed;

/** Kotlin's String.toLongOrNull for PatronActivity's crash-log lines. */
public final class LongParser {
    /** The text's decimal long, or null when it is not one. */
    public static Long parse(String text) {
        return kotlin.text.StringsKt.toLongOrNull(text);
    }
}
