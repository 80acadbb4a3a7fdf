package unnamed;

/** Another file's name for the null-safe equality of {@link Checks}. */
public final class EqualityCheck {
    public static boolean areEqual(Object first, Object second) {
        return Checks.areEqual(first, second);
    }
}
