/*
 * Callback run with a newly chosen mode string that stores the mode on the shared holder and then
 * has AyarlarActivity.refreshSettingsFields update the settings form from the seven captured
 * inputs, the layout, the label and the enabled flag. Everything except the mode is fixed at
 * construction, so one instance always refreshes the same form. invoke returns UnitValue.INSTANCE
 * as its no-value result.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.AyarlarActivity;

public final class SettingsFieldsCallback implements Callback3 {
    public final DialogHolder state;
    public final LinearLayout layout;
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    public final EditText fourthInput;
    public final EditText fifthInput;
    public final EditText sixthInput;
    public final EditText seventhInput;
    public final String label;
    public final AyarlarActivity activity;
    public final boolean enabled;

    public SettingsFieldsCallback(DialogHolder state, EditText firstInput, EditText secondInput, EditText thirdInput,
            EditText fourthInput, EditText fifthInput, EditText sixthInput, EditText seventhInput, LinearLayout layout,
            AyarlarActivity activity, String label, boolean enabled) {
        this.state = state;
        this.layout = layout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.sixthInput = sixthInput;
        this.seventhInput = seventhInput;
        this.label = label;
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument is cast to String, so any other type throws ClassCastException, while null
        // is stored as is.
        String mode = (String) value;
        DialogHolder holder = this.state;
        ((l01) holder).c = mode;
        // The mode is set first because refreshSettingsFields receives the same holder and reads
        // the new value through it.
        AyarlarActivity.refreshSettingsFields(holder, firstInput, secondInput, thirdInput, fourthInput, fifthInput,
                sixthInput, seventhInput, layout, activity, label, enabled);
        return UnitValue.INSTANCE;
    }
}
