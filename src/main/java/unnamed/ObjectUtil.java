/** Null-safe equality, as Kotlin's Intrinsics.areEqual. */
package unnamed;

public class ObjectUtil {
    public static boolean isEqual(Object a, Object b) {
        return ObjectChecks.areEqual(a, b);
    }
}
