// gap: generated declaration, not yet written
package unnamed;

public class ObjectChecks {
    public static boolean areEqual(java.lang.Object a0, java.lang.Object a1) {
        return java.util.Objects.equals(a0, a1);
    }
}
