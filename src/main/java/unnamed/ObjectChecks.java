/** Null-safe equality, as Kotlin's Intrinsics.areEqual. */
package unnamed;

public class ObjectChecks {
    public static boolean areEqual(java.lang.Object a0, java.lang.Object a1) {
        return java.util.Objects.equals(a0, a1);
    }
}
