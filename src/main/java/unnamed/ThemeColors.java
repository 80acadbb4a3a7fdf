/*
 * Provides color helpers: one reads a theme attribute as a color for a view, the other rescales a
 * color's alpha and combines it with a background through am.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeColors {
   public static int resolveThemeColor(View view, int attr) {
      Context context = view.getContext();
      TypedValue value = lr2.d(attr, view.getContext(), view.getClass().getCanonicalName());
      // A non-zero resourceId means the attribute points at a color resource; otherwise data holds
      // the color value itself.
      return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
   }

   public static int blendColorAlpha(int background, int color, float alphaFactor) {
      // Alpha 255 with factor 0.5 becomes Math.round(127.5) = 128.
      return am.c(am.e(color, Math.round((float)Color.alpha(color) * alphaFactor)), background);
   }
}
