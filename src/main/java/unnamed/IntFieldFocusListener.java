/*
 * Provides a focus listener that, when an EditText loses focus, passes the typed integer, or a
 * default, to a callback after clamping it to the range 1 to maxValue.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.ixnolia.yonetici.AyarlarActivity;

public final class IntFieldFocusListener
implements View.OnFocusChangeListener {
    public final Callback3 callback;
    public final EditText editText;
    public final int defaultValue;
    public final byte maxValue;

    public IntFieldFocusListener(Callback3 callback, EditText editText, int defaultValue, int maxValue) {
        this.callback = callback;
        this.editText = editText;
        this.defaultValue = defaultValue;
        this.maxValue = (byte) maxValue;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int n = AyarlarActivity.stable;
        if (!hasFocus) {
            // on leaving the field, clamp the typed number (or the default) to 1..maxValue
            Integer typed = ExceptionFactory.parseInt(this.editText);
            // A null result from parseInt falls back to defaultValue before clamping. Example with
            // default 5 and max 30: empty field gives 5, typed 0 gives 1, typed 42 gives 30.
            Integer clamped = RangeUtil.clamp(typed != null ? typed.intValue() : this.defaultValue, 1, this.maxValue);
            // Runs only on focus loss; gaining focus does nothing.
            this.callback.onResult(clamped);
        }
    }
}
