package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Show/hide click handlers. Kind 0 is the login form's password toggle (GirisActivity); kind 3
 * opens and closes a closed bill's line list (DispatchCallback).
 */
public final class ToggleVisibilityListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public ToggleVisibilityListener(Object first, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = null;
        this.third = null;
    }

    public ToggleVisibilityListener(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BooleanHolder shown = (BooleanHolder) this.first;
                EditText password = (EditText) this.second;
                TextView toggle = (TextView) this.third;
                shown.value = !shown.value;
                // 145 is text|visible password, 129 is text|password; the cursor stays at the end.
                password.setInputType(shown.value ? 145 : 129);
                password.setSelection(password.getText().length());
                toggle.setText(shown.value ? "Gizle" : "Göster");
                return;
            }
            default: {
                // Kind 3: a closed bill's lines open and close under it.
                View details = (View) this.first;
                details.setVisibility(details.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return;
            }
        }
    }
}
