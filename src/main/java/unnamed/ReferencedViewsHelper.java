/*
 * Abstract helper on top of mn that, once attached inside a ConstraintLayout, copies its own
 * visibility and adds its own elevation to each view listed by id in c. Parsing the XML in e sets
 * one flag for each property, and onAttachedToWindow applies only the flagged properties. Both
 * setters call c() after the superclass stores the new value. Subclasses supply layoutReferences.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ReferencedViewsHelper extends mn {
    public boolean applyVisibility;
    public boolean applyElevation;

    public abstract void layoutReferences(qz p0, int p1, int p2);

    @Override
    public void e(AttributeSet attributeSet) {
        super.e(attributeSet);
        if (attributeSet != null) {
            // Only attribute indices 6 and 13 of yx0.b are acted on; every other index is ignored.
            TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, yx0.b);
            int indexCount = attributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = attributes.getIndex(i);
                if (index == 6) {
                    this.applyVisibility = true;
                } else if (index == 13) {
                    this.applyElevation = true;
                }
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With neither flag set, attaching changes no referenced view.
        if (this.applyVisibility || this.applyElevation) {
            ViewParent parent = getParent();
            // Outside a ConstraintLayout nothing is applied, because the views are looked up in
            // that layout's c map.
            if (parent != null && (parent instanceof ConstraintLayout)) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                // Pass this helper's visibility and elevation on to the referenced views
                for (int i = 0; i < this.d; i++) {
                    int i2 = this.c[i];
                    View view = (View) constraintLayout.c.get(i2);
                    // Ids that have no view in the layout are skipped.
                    if (view != null) {
                        if (this.applyVisibility) {
                            view.setVisibility(visibility);
                        }
                        // Elevation is added to each view's current translationZ, e.g. a view at 2
                        // under a helper elevated by 4 ends at 6. Zero or negative elevation
                        // leaves it as it was.
                        if (this.applyElevation && elevation > 0.0f) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float f) {
        super.setElevation(f);
        c();
    }

    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
        c();
    }

    public ReferencedViewsHelper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
