package unnamed;

/** The built app's name for Kotlin's Intrinsics: a is areEqual, e reports an unset lateinit property. */
public final class v90 {
    public static boolean a(Object first, Object second) {
        return java.util.Objects.equals(first, second);
    }

    public static void e(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
