package unnamed;

/** Null-safe equality (Kotlin's Intrinsics.areEqual under the names the files gave it). */
public final class Equality {
    public static boolean areEqual(java.lang.Object a0, java.lang.Object a1) {
        return java.util.Objects.equals(a0, a1);
    }
    public static boolean equal(java.lang.Object a0, java.lang.Object a1) {
        return java.util.Objects.equals(a0, a1);
    }
    public static boolean isEqual(java.lang.Object a0, java.lang.Object a1) {
        return java.util.Objects.equals(a0, a1);
    }
}
