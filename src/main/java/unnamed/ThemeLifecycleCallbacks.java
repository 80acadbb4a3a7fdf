/*
 * Applies per-activity themes and layout adjustment through ThemeManager for every activity not in
 * its excluded list. Before creation it records a theme key in themeKeys and sets the theme that
 * themeResources maps to the activity's theme name. After creation it installs a single global
 * layout listener on the decor view. On resume it recreates the activity if its key has changed.
 * The other callbacks do no work beyond touching the activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Map;
import java.util.WeakHashMap;

public final class ThemeLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

   /**
    * Weak keys let destroyed activities drop out; the values are keys built by
    * ThemeManager.buildThemeKey at pre-create.
    */
   public final WeakHashMap themeKeys;
   public final Map themeResources;


   public ThemeLifecycleCallbacks(WeakHashMap themeKeys, Map themeResources) {
      this.themeKeys = themeKeys;
      this.themeResources = themeResources;
   }

   @Override
   public final void onActivityCreated(Activity activity, Bundle bundle) {
      // getClass() here only forces a NullPointerException for a null activity.
      activity.getClass();
   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
      activity.getClass();
   }

   @Override
   public final void onActivityPaused(Activity activity) {
      activity.getClass();
   }

   @Override
   public final void onActivityPostCreated(Activity activity, Bundle bundle) {
      if(!ThemeManager.themeExcludedActivities.contains(activity.getClass().getSimpleName())) {
         View decorView = activity.getWindow().getDecorView();
         int tagId = ThemeManager.layoutListenerTagId;
         Object tag = decorView.getTag(tagId);
         ViewTreeObserver.OnGlobalLayoutListener previousListener;
         if(tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            previousListener = (ViewTreeObserver.OnGlobalLayoutListener)tag;
         } else {
            previousListener = null;
         }

         // Removing the listener saved in the tag first keeps repeated calls on the same decor
         // view from stacking listeners.
         if(previousListener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(previousListener);
         }

         decorView.setTag(tagId, null);
         if(!ThemeManager.skipsLayoutTracking(activity)) {
            ThemeManager.applyWindowSettings(activity);
            // Offset and density are computed once here and captured by the listener, so later
            // layout passes reuse them.
            int offset = ThemeManager.initialOffset(activity);
            float density = activity.getResources().getDisplayMetrics().density;
            ViewTreeObserver.OnGlobalLayoutListener listener = () -> ThemeManager.adjustLayout(decorView, offset, density);
            // The tag stores the listener so that the next call can find and remove it.
            decorView.setTag(tagId, listener);
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
         }
      }

   }

   @Override
   public final void onActivityPreCreated(Activity activity, Bundle bundle) {
      activity.getClass();
      if(!ThemeManager.themeExcludedActivities.contains(activity.getClass().getSimpleName())) {
         this.themeKeys.put(activity, ThemeManager.buildThemeKey(activity));
         // Activities with no entry for their theme name keep whatever theme they already have.
         Integer themeRes = (Integer)this.themeResources.get(ThemeManager.getThemeName(activity));
         if(themeRes != null) {
            activity.setTheme(themeRes.intValue());
         }
      }

   }

   @Override
   public final void onActivityResumed(Activity activity) {
      activity.getClass();
      String themeKey = (String)this.themeKeys.get(activity);
      // Excluded activities have no stored key and are never recreated here. For others, a key
      // that differs from a freshly built one triggers recreate, and the new instance records its
      // own key at pre-create.
      if(themeKey != null && !themeKey.equals(ThemeManager.buildThemeKey(activity))) {
         activity.recreate();
      }

   }

   @Override
   public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
      activity.getClass();
      bundle.getClass();
   }

   @Override
   public final void onActivityStarted(Activity activity) {
      activity.getClass();
   }

   @Override
   public final void onActivityStopped(Activity activity) {
      activity.getClass();
   }
}
