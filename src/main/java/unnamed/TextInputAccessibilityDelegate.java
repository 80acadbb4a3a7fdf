/*
 * Describes a TextInputLayout to accessibility services. It starts from the base delegate's node
 * info and sets text, hint, error, max length, traversal order and labels from the layout's
 * current state. It then lets the delegate reached through inputLayout.e add its part. Events are
 * handled the same way: base population first, then that delegate.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends AccessibilityDelegateBase
{
   public final TextInputLayout inputLayout;
   public TextInputAccessibilityDelegate(TextInputLayout inputLayout){
      this.inputLayout = inputLayout;
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
      AccessibilityNodeInfo node = info.node;
      this.originalDelegate.onInitializeAccessibilityNodeInfo(host, node);
      TextInputLayout inputLayout = this.inputLayout;
      EditText editText = inputLayout.getEditText();
      CharSequence text = editText != null ? editText.getText() : null;
      CharSequence hint = inputLayout.getHint();
      CharSequence error = inputLayout.getError();
      CharSequence placeholderText = inputLayout.getPlaceholderText();
      int counterMaxLength = inputLayout.getCounterMaxLength();
      CharSequence counterOverflowDescription = inputLayout.getCounterOverflowDescription();
      boolean hasText = !TextUtils.isEmpty(text);
      boolean hasHint = !TextUtils.isEmpty(hint);
      boolean hintExpanded = inputLayout.t0;
      boolean hasError = !TextUtils.isEmpty(error);
      boolean contentInvalid = hasError || !TextUtils.isEmpty(counterOverflowDescription);
      String hintString = hasHint ? hint.toString() : "";
      StartIconLayout startLayout = inputLayout.d;
      View prefixView = startLayout.prefixTextView;
      // 0 is View.VISIBLE; a visible prefix is read before the field, and otherwise the start icon
      // is.
      if (prefixView.getVisibility() == 0) {
         node.setLabelFor(prefixView);
         node.setTraversalAfter(prefixView);
      }else {
         node.setTraversalAfter(startLayout.startIconView);
      }
      // The spoken text is the typed text if there is any. Otherwise it is the hint, with the
      // placeholder appended while t0 is false, or else the placeholder alone. E.g. an empty field
      // with hint "Amount", placeholder "0.00" and t0 false gives "Amount, 0.00".
      if (!hasText) {
         if (!TextUtils.isEmpty(hintString)) {
            node.setText(hintString);
            if (!hintExpanded && placeholderText != null) {
               node.setText(hintString + ", " + placeholderText);
            }
         } else if (placeholderText != null) {
            node.setText(placeholderText);
         }
      }else {
         node.setText(text);
      }
      if (!TextUtils.isEmpty(hintString)) {
         node.setHintText(hintString);
         // The hint is marked as showing only while the field is empty.
         node.setShowingHintText(!hasText);
      }
      int i = -1;
      // Max length is reported only when the text length equals the counter maximum exactly, and
      // -1 clears it otherwise; e.g. 10 of 10 reports 10, while 9 of 10 reports -1.
      if (text != null && text.length() == counterMaxLength) {
         i = counterMaxLength;
      }
      node.setMaxTextLength(i);
      if (contentInvalid) {
         // A set error message takes precedence over the counter overflow description.
         if (hasError) {
            counterOverflowDescription = error;
         }
         node.setError(counterOverflowDescription);
      }
      CompatTextView helperLabel = inputLayout.l.helperLabel;
      if (helperLabel != null) {
         node.setLabelFor(helperLabel);
      }
      inputLayout.e.iconDelegate().initializeNodeInfo(info);
   }
   @Override
   public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
      super.onPopulateAccessibilityEvent(host, event);
      inputLayout.e.iconDelegate().populateEvent(event);
   }
}
