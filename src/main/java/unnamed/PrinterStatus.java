/** Whether a receipt printer is connected and ready (the argument names the printer; "" is the default one). */
package unnamed;

public class PrinterStatus {
    public static boolean isReady(String printer) {
        throw new UnsupportedOperationException("gap");
    }
}
