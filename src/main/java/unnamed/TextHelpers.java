package unnamed;

/** Kotlin's trim (StringsKt) under the name the courier board gave it. */
public final class TextHelpers {
    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
