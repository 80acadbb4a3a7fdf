package unnamed;

/** Another file's names for the Intrinsics checks of {@link Checks}. */
public final class ValueChecks {
    public static boolean equal(Object first, Object second) {
        return Checks.areEqual(first, second);
    }

    /** An unset lateinit property was read. */
    public static void fail(String property) {
        Checks.throwUninitialized(property);
    }
}
