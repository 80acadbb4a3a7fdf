/*
 * Wraps a view's Context in a ThemeContext carrying the materialThemeOverlay style read from the
 * view's attributes. The context is returned as it is when no overlay is set, or when it is
 * already a ThemeContext with the same overlay. Otherwise the view's own android:theme, or the app
 * theme attribute if that is missing, is applied on top of the overlay.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.esnavia.isletme.R;

public abstract class ThemeOverlays {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    public static Context wrap(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // The TypedArray is read once for the overlay id and recycled straight away; 0 means no
        // overlay.
        TypedArray overlayArray = context.obtainStyledAttributes(attributeSet, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int resourceId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();
        boolean isThemeContext = context instanceof ThemeContext;
        boolean alreadyApplied = false;
        // Matching overlay ids stop the same overlay from being wrapped again.
        if (isThemeContext && ((ThemeContext) context).themeResId == resourceId) {
            alreadyApplied = true;
        }
        if (resourceId == 0 || alreadyApplied) {
            return context;
        }
        ThemeContext themedContext = new ThemeContext(context, resourceId);
        TypedArray themeArray = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
        int androidTheme = themeArray.getResourceId(0, 0);
        int appTheme = themeArray.getResourceId(1, 0);
        themeArray.recycle();
        // android:theme takes precedence when both attributes are set.
        if (androidTheme != 0) {
            appTheme = androidTheme;
        }
        if (appTheme != 0) {
            // force true lets this style replace values the overlay had already set.
            themedContext.getTheme().applyStyle(appTheme, true);
        }
        return themedContext;
    }
}
