package unnamed;

/** Kotlin's isBlank and trim (StringsKt) under the names the products file gave them; the values are texts. */
public final class TextUtil {
    public static boolean isBlankText(Object text) {
        return kotlin.text.StringsKt.isBlank((CharSequence) text);
    }
    public static CharSequence trimText(Object text) {
        return kotlin.text.StringsKt.trim((CharSequence) text);
    }
}
