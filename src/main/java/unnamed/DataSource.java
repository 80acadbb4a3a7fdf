// gap: generated declaration, not yet written
package unnamed;

public class DataSource {
    public static <T> T transform(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
