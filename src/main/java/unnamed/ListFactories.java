// gap: generated declaration, not yet written
package unnamed;

public class ListFactories {
    public static <T> T listOf(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
