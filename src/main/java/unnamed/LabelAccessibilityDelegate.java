/*
 * Makes accessibility services treat the text field's EditText as the label of the host view
 * whenever its node info is built.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class LabelAccessibilityDelegate extends View.AccessibilityDelegate {
    public final TextFieldController owner;

    public LabelAccessibilityDelegate(TextFieldController owner) {
        this.owner = owner;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        EditText o = owner.textField.getEditText();
        // The EditText can be absent, and then no label is set.
        if (o != null) info.setLabeledBy(o);
    }
}
