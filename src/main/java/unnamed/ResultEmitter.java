// gap: generated declaration, not yet written
package unnamed;

public class ResultEmitter {
    public static <T> T emit(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
