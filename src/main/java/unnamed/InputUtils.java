package unnamed;

import android.widget.TextView;

/** Reads numbers typed into input fields. */
public final class InputUtils {
    /** The field's number, with a decimal comma accepted as a point; null when blank or not a number. */
    public static Double parseDouble(TextView input) {
        return kotlin.text.StringsKt.toDoubleOrNull(input.getText().toString().trim().replace(',', '.'));
    }
}
