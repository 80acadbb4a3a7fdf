package unnamed;

/** The charsets the recovered code names (Kotlin's Charsets). */
public final class TextCharsets {
    public static final java.nio.charset.Charset UTF_8 = java.nio.charset.StandardCharsets.UTF_8;
}
