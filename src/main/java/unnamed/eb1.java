package unnamed;

/** The built app's name for Kotlin's StringsKt.startsWith. */
public final class eb1 {
    public static boolean m(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
