// gap: generated declaration, not yet written
package unnamed;

public class PrinterStatus {
    public static boolean isReady(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
