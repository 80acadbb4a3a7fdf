/*
 * Flips one of two boolean toggles on a SiteActivity and redraws it: action 0 flips primaryToggle,
 * any other value flips secondaryToggle, and refreshView follows either way.
 */
package unnamed;

import android.view.View;

import com.ixnolia.yonetici.SiteActivity;

public final class SiteToggleClickListener implements View.OnClickListener {
   public final byte action;
   public final SiteActivity activity;

   public SiteToggleClickListener(SiteActivity activity, byte action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
      case 0:
         this.activity.primaryToggle ^= true;
         this.activity.refreshView();
         return;
      default:
         this.activity.secondaryToggle ^= true;
         this.activity.refreshView();
         return;
      }
   }
}
