// gap: generated declaration, not yet written
package unnamed;

public class SetHelper {
    public static <T> T setOf(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T singletonSet(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
