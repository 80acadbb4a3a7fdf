// gap: generated declaration, not yet written
package unnamed;

public class CollectionsKt {
    public static <T> T listOf(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
