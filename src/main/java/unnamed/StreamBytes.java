// gap: generated declaration, not yet written
package unnamed;

public class StreamBytes {
    public static <T> T read(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
