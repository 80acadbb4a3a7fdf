/*
 * Builds the start-side strip of a Material TextInputLayout: a checkable start icon followed by
 * prefix text. The constructor reads styled attributes from attributesSource, sets up both views
 * and adds them in that order. setStartIconDrawable and setStartIconVisible keep the prefix
 * padding and strip visibility in step with the icon, and onMeasure recomputes the padding on
 * every pass. updateVisibility hides the strip only when both parts are hidden, then calls the
 * input layout's p().
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.esnavia.isletme.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

public final class StartIconPrefixLayout extends LinearLayout {
   public final CheckableImageButton startIconView;
   public final CompatTextView prefixTextView;
   public final TextInputLayout inputLayout;
   public View.OnLongClickListener startIconLongClickListener;
   /**
    * Null when no prefix is shown; empty attribute text is stored as null.
    */
   public CharSequence prefixText;
   public boolean prefixHidden;
   public ImageView.ScaleType startIconScaleType;
   public int startIconSize;
   public ColorStateList startIconTintList;
   public PorterDuff.Mode startIconTintMode;

   public StartIconPrefixLayout(TextInputLayout inputLayout, RequestBuilder attributesSource) {
      super(inputLayout.getContext());
      this.inputLayout = inputLayout;
      this.setVisibility(View.GONE);
      this.setOrientation(LinearLayout.HORIZONTAL);
      // Wraps its width, fills the parent's height and sits at the start edge (8388611 is
      // Gravity.START).
      this.setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
      // Inflated without attaching; it is added only after its attributes are applied.
      CheckableImageButton icon = (CheckableImageButton) LayoutInflater.from(this.getContext()).inflate(R.layout.design_text_input_start_icon, this, false);
      this.startIconView = icon;
      CharSequence noText = null;
      this.prefixTextView = new CompatTextView(this.getContext(), null);
      // At large font scales the icon's end margin is removed.
      if (ResourceHelper.isLargeFontScale(this.getContext())) {
         ((ViewGroup.MarginLayoutParams) icon.getLayoutParams()).setMarginEnd(0);
      }

      View.OnLongClickListener listener = this.startIconLongClickListener;
      // Clears both click and long-click listeners and refreshes clickability, so the icon starts
      // with no handlers.
      icon.setOnClickListener(null);
      IconTools.updateClickable(icon, listener);
      this.startIconLongClickListener = null;
      icon.setOnLongClickListener(null);
      IconTools.updateClickable(icon, null);
      TypedArray attributes = (TypedArray) attributesSource.attributes;
      if (attributes.hasValue(67)) {
         this.startIconTintList = ResourceHelper.getColorStateList(this.getContext(), attributesSource, 67);
      }

      if (attributes.hasValue(68)) {
         this.startIconTintMode = TintModes.parseTintMode(attributes.getInt(68, -1), null);
      }

      // Content description and checkable state are read only when a drawable attribute is
      // present; checkable defaults to true.
      if (attributes.hasValue(64)) {
         this.setStartIconDrawable(attributesSource.getDrawable(64));
         if (attributes.hasValue(63)) {
            CharSequence description = attributes.getText(63);
            if (icon.getContentDescription() != description) {
               icon.setContentDescription(description);
            }
         }

         icon.setCheckable(attributes.getBoolean(62, true));
      }

      // Defaults to the minimum touch-target size and a negative value throws; since startIconSize
      // starts at 0, a size of 0 leaves the minimums untouched.
      int size = attributes.getDimensionPixelSize(65, this.getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
      if (size < 0) {
         CompletionCallback.throwIllegalArgument("startIconSize cannot be less than 0");
         throw null;
      } else {
         if (size != this.startIconSize) {
            this.startIconSize = size;
            icon.setMinimumWidth(size);
            icon.setMinimumHeight(size);
         }

         if (attributes.hasValue(66)) {
            this.startIconScaleType = IconTools.toScaleType(attributes.getInt(66, -1));
            icon.setScaleType(this.startIconScaleType);
         }

         this.prefixTextView.setVisibility(View.GONE);
         this.prefixTextView.setId(R.id.textinput_prefix_text);
         this.prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
         WeakHashMap tags = ViewSupport.tags;
         // Polite live region, so accessibility services announce prefix changes without
         // interrupting.
         this.prefixTextView.setAccessibilityLiveRegion(1);
         this.prefixTextView.setTextAppearance(attributes.getResourceId(58, 0));
         if (attributes.hasValue(59)) {
            this.prefixTextView.setTextColor(attributesSource.getColorStateList(59));
         }

         CharSequence text = attributes.getText(57);
         this.prefixText = !TextUtils.isEmpty(text) ? text : noText;
         this.prefixTextView.setText(text);
         this.updateVisibility();
         this.addView(icon);
         this.addView(this.prefixTextView);
      }
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // Recomputed on every measure so the prefix follows the edit text's current padding.
      this.updatePrefixPadding();
   }

   public final void setStartIconDrawable(Drawable drawable) {
      CheckableImageButton icon = this.startIconView;
      icon.setImageDrawable(drawable);
      // A drawable gets the stored tint and shows the icon; the tint is applied before showing and
      // refreshed after.
      if (drawable != null) {
         ColorStateList tintList = this.startIconTintList;
         PorterDuff.Mode tintMode = this.startIconTintMode;
         TextInputLayout layout = this.inputLayout;
         IconTools.applyTint(layout, icon, tintList, tintMode);
         this.setStartIconVisible(true);
         IconTools.refreshTint(layout, icon, this.startIconTintList);
      } else {
         // Null hides the icon and also drops its listeners and content description.
         this.setStartIconVisible(false);
         View.OnLongClickListener listener = this.startIconLongClickListener;
         icon.setOnClickListener(null);
         IconTools.updateClickable(icon, listener);
         this.startIconLongClickListener = null;
         icon.setOnLongClickListener(null);
         IconTools.updateClickable(icon, null);
         if (icon.getContentDescription() != null) {
            icon.setContentDescription(null);
         }
      }
   }

   public final void setStartIconVisible(boolean visible) {
      View icon = this.startIconView;
      int visibility = icon.getVisibility();
      int shown = 0;
      // Acts only when the icon's shown state (0 is VISIBLE, 8 is GONE) differs from the request,
      // so repeated calls skip the padding and visibility updates.
      if (visibility == 0 != visible) {
         icon.setVisibility(!visible ? 8 : shown);
         this.updatePrefixPadding();
         this.updateVisibility();
      }
   }

   public final void updatePrefixPadding() {
      EditText editText = this.inputLayout.editText;
      // Without an edit text there is nothing to align with, so padding is left as is.
      if (editText == null) {
         return;
      }
      int start;
      // A visible icon already separates the prefix from the edge, so start padding is 0;
      // otherwise the prefix takes the edit text's start padding to line up with the typed text.
      if (this.startIconView.getVisibility() == 0) {
         start = 0;
      } else {
         WeakHashMap tags = ViewSupport.tags;
         start = editText.getPaddingStart();
      }

      int top = editText.getCompoundPaddingTop();
      int end = this.getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
      int bottom = editText.getCompoundPaddingBottom();
      WeakHashMap tags = ViewSupport.tags;
      this.prefixTextView.setPaddingRelative(start, top, end, bottom);
   }

   public final void updateVisibility() {
      CharSequence text = this.prefixText;
      int hidden = 8;
      int prefixVisibility;
      // For example, prefixText "$" with prefixHidden false shows the prefix and keeps the strip
      // visible even with no icon.
      if (text != null && !this.prefixHidden) {
         prefixVisibility = 0;
      } else {
         prefixVisibility = 8;
      }

      this.setVisibility(this.startIconView.getVisibility() == 0 || prefixVisibility == 0 ? 0 : hidden);
      this.prefixTextView.setVisibility(prefixVisibility);
      this.inputLayout.p();
   }
}
