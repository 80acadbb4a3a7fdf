// gap: generated declaration, not yet written
package unnamed;

public class MapCapacity {
    public static <T> T forSize(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
