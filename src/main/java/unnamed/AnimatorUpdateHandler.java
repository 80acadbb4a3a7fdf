/*
 * Forwards each ValueAnimator frame to one of four targets, picked by the type byte given at
 * construction. The object passed with it must match that type, or the cast in onAnimationUpdate
 * fails. Type 0 writes the animated float into the bottom sheet drawable's state. Type 1 turns it
 * into an alpha for two drawables, type 2 stores the raw fraction, and any other type hands the
 * value to the text input layout.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final byte type;
    public final Object o;

    public AnimatorUpdateHandler(Object o, byte b) {
        this.type = b;
        this.o = o;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                BottomSheetDrawable bottomSheetDrawable = ((BottomSheetBehavior) this.o).i;
                if (bottomSheetDrawable != null) {
                    ShapeDrawableState shapeDrawableState = bottomSheetDrawable.state;
                    // Equal values are skipped, so frames that change nothing neither mark the
                    // drawable dirty nor invalidate it.
                    if (shapeDrawableState.scaleY != floatValue) {
                        shapeDrawableState.scaleY = floatValue;
                        bottomSheetDrawable.dirty = true;
                        bottomSheetDrawable.invalidateSelf();
                    }
                    return;
                }
                return;
            case 1:
                // Expects the animated value to lie between 0 and 1; for example, 0.5 gives (int)
                // 127.5 = 127.
                int iFloatValue = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0F);
                RowBinding rowBinding = (RowBinding) this.o;
                // Both drawables get the same alpha, and then the host view redraws once.
                rowBinding.firstDrawable.setAlpha(iFloatValue);
                rowBinding.secondDrawable.setAlpha(iFloatValue);
                rowBinding.view.invalidate();
                return;
            case 2:
                ((Animation2) this.o).fraction = valueAnimator.getAnimatedFraction();
                return;
            default:
                ((TextInputLayout) this.o).u0.k((Float) valueAnimator.getAnimatedValue());
                return;
        }
    }
}
