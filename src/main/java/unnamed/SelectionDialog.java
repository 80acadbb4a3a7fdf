/** A spinner choice in a dialog: values[i] is the key at spinner position i. */
package unnamed;

import android.widget.Spinner;
import java.util.List;

public class SelectionDialog {
    public Spinner spinner;
    public List values;

    /** Moves the spinner to the value's position; an unknown value leaves it where it is. */
    public void select(Object value) {
        int index = this.values.indexOf(value);
        if (index >= 0) {
            this.spinner.setSelection(index);
        }
    }
}
