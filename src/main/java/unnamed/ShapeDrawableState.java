/*
 * Drawable constant state for mj0 that keeps a shape together with its paint, tint and transform
 * settings. newDrawable builds a new mj0 over this state and sets its g flag. Both constructors
 * first set the same defaults. The copy constructor then takes every value from the source; shape,
 * gradient and the tint lists stay shared references, but bounds gets its own Rect.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ShapeDrawableState extends Drawable.ConstantState {
    public Rect bounds;
    public u41 shape;
    public Paint.Style style;
    public float strokeWidth;
    public int layerLeft;
    public int layerTop;
    public float scaleY;
    public float translationY;
    public int opacity;
    public ColorStateList tint;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode tintMode;
    public ColorStateList rippleTint;
    public float scaleX;
    public float translationX;
    public nu gradient;

    /**
     * Builds a state with the source's values; only bounds is duplicated, so changing one state's
     * bounds does not affect the other.
     */
    public ShapeDrawableState(ShapeDrawableState shapeDrawableState) {
        // These defaults are all overwritten below; their only lasting effect is that bounds stays
        // null when the source has no bounds.
        this.tint = null;
        this.backgroundTint = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.rippleTint = null;
        this.bounds = null;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.opacity = 255;
        this.translationX = 0.0f;
        this.translationY = 0.0f;
        this.layerLeft = 0;
        this.layerTop = 0;
        this.style = Paint.Style.FILL_AND_STROKE;
        this.shape = shapeDrawableState.shape;
        this.gradient = shapeDrawableState.gradient;
        this.strokeWidth = shapeDrawableState.strokeWidth;
        this.tint = shapeDrawableState.tint;
        this.backgroundTint = shapeDrawableState.backgroundTint;
        this.tintMode = shapeDrawableState.tintMode;
        this.rippleTint = shapeDrawableState.rippleTint;
        this.opacity = shapeDrawableState.opacity;
        this.scaleX = shapeDrawableState.scaleX;
        this.layerTop = shapeDrawableState.layerTop;
        this.scaleY = shapeDrawableState.scaleY;
        this.translationX = shapeDrawableState.translationX;
        this.translationY = shapeDrawableState.translationY;
        this.layerLeft = shapeDrawableState.layerLeft;
        this.style = shapeDrawableState.style;
        // A null source bounds leaves this state without bounds too.
        if (shapeDrawableState.bounds != null) {
            this.bounds = new Rect(shapeDrawableState.bounds);
        }
    }

    @Override
    public Drawable newDrawable() {
        mj0 shapeDrawable = new mj0(this);
        // The g flag is set on every drawable this state creates.
        shapeDrawable.g = true;
        return shapeDrawable;
    }

    @Override
    public final int getChangingConfigurations() {
        // Returning 0 reports that no configuration change requires this state to be reloaded.
        return 0;
    }

    /**
     * Starts a shape with no gradient, scale 1, no translation or layer offset, opacity 255,
     * SRC_IN tint mode, FILL_AND_STROKE style, and no tints or bounds; strokeWidth keeps its float
     * default of 0.
     */
    public ShapeDrawableState(u41 shape) {
        this.tint = null;
        this.backgroundTint = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.rippleTint = null;
        this.bounds = null;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.opacity = 255;
        this.translationX = 0.0f;
        this.translationY = 0.0f;
        this.layerLeft = 0;
        this.layerTop = 0;
        this.style = Paint.Style.FILL_AND_STROKE;
        this.shape = shape;
        this.gradient = null;
    }
}
