// gap: generated declaration, not yet written
package unnamed;

public class Dialogs {
    public static <T> T showAmountDialog(java.lang.Object a0, double a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
}
