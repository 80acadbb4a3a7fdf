package unnamed;

/** Kotlin's Intrinsics checks as the recovered files call them. */
public final class Checks {
    /** Null-safe equality (Intrinsics.areEqual). */
    public static boolean areEqual(java.lang.Object first, java.lang.Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean same(java.lang.Object first, java.lang.Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** Thrown where a lateinit property is read before it was set. */
    public static void throwUninitialized(java.lang.String property) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}
