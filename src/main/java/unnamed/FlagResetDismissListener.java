/*
 * When a dialog closes, clears a static dialogShown flag chosen by mode: 0 picks
 * ScreenLockManager, and any other value picks DialogGuard.
 */
package unnamed;

import android.content.DialogInterface;

public final class FlagResetDismissListener implements DialogInterface.OnDismissListener
{
   public final byte mode;
   public FlagResetDismissListener( byte dismissSource) {
      this.mode = dismissSource;
   }
   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      switch (this.mode) {
         case 0:
         {
            ScreenLockManager.dialogShown = false;
            break;
         }
         default:
         {
            DialogGuard.dialogShown = false;
         }
      }
   }
}
