package unnamed;

/** Kotlin's String.toIntOrNull for the files that call it here. */
public final class IntBase {
    /** The text's decimal int, or null when the text is null or not an int. */
    public static Integer toIntOrNull(String text) {
        return text == null ? null : kotlin.text.StringsKt.toIntOrNull(text.trim());
    }
}
