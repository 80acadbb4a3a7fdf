package unnamed;

/** Kotlin's Intrinsics checks (the built app's v90) as the recovered files call them. */
public final class Checks {
    /** Null-safe equality (Intrinsics.areEqual). */
    public static boolean areEqual(java.lang.Object first, java.lang.Object second) {
        return v90.a(first, second);
    }

    public static boolean same(java.lang.Object first, java.lang.Object second) {
        return v90.a(first, second);
    }

    /** Thrown where a lateinit property is read before it was set. */
    public static void throwUninitialized(java.lang.String property) {
        v90.e(property);
    }
}
