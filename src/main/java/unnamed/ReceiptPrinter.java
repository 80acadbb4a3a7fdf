// gap: generated declaration, not yet written
package unnamed;

public class ReceiptPrinter {
    public static java.util.Locale LOCALE;
    public static <T> T open(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T print(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
