// gap: generated declaration, not yet written
package unnamed;

public class ScreenPicker implements unnamed.Action {
    public ScreenPicker(java.lang.Object a0, byte a1) {
        throw new UnsupportedOperationException("gap");
    }
}
