// gap: generated declaration, not yet written
package unnamed;

public class Lists {
    public static <T> T asList(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T listOf(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T of(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T singleton(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T throwIndexOverflow() {
        throw new UnsupportedOperationException("gap");
    }
}
