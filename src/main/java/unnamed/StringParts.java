package unnamed;

/** Another file's name for {@link StringOps#take}. */
public final class StringParts {
    public static String take(int count, String text) {
        return StringOps.take(count, text);
    }
}
