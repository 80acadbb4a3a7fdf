// gap: generated declaration, not yet written
package unnamed;

public class PatronGate {
    public static <T> T start(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, boolean a3, java.lang.Object a4) {
        throw new UnsupportedOperationException("gap");
    }
}
