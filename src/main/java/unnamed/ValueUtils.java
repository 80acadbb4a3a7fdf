package unnamed;

/** Another file's name for the null-safe equality of {@link Checks}. */
public final class ValueUtils {
    public static boolean equal(Object first, Object second) {
        return Checks.areEqual(first, second);
    }
}
