/** Whether a receipt printer is connected and ready (the argument names the printer; "" is the default one). */
package unnamed;

public class PrinterStatus {
    /** The printers the printer setup has connected in this run of the app. */
    public static final java.util.Set<String> connected = new java.util.concurrent.CopyOnWriteArraySet<>();

    public static boolean isReady(String printer) {
        return connected.contains(printer);
    }
}
