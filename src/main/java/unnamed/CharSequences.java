package unnamed;

/** Kotlin's CharSequence helpers (isBlank, trim) under the name ActionClickListener uses. */
public final class CharSequences {
    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
