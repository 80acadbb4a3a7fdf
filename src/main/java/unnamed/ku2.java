// gap: generated declaration, not yet written
package unnamed;

public class ku2 {
    public static <T> T a(java.lang.Object a0, int a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
}
