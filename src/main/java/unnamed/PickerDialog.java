// gap: generated declaration, not yet written
package unnamed;

public class PickerDialog {
    public <T> T dismiss() {
        throw new UnsupportedOperationException("gap");
    }
}
