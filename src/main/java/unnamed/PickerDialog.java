/** The picker dialog a selection closes once the choice is delivered. */
package unnamed;

public interface PickerDialog {
    void dismiss();
}
