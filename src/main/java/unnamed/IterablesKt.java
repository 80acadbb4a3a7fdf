// gap: generated declaration, not yet written
package unnamed;

public class IterablesKt {
    public static <T> T collectionSizeOrDefault(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
