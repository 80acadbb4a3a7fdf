/*
 * Passes the describeError text for the stored exception to the activity's showStatus with the
 * flag true.
 */
package unnamed;

import com.ixnolia.yonetici.StokTelefonKaydiActivity;

public final class ErrorReportRunnable implements Runnable {
   public final byte kind;
   public final StokTelefonKaydiActivity activity;
   public final Exception error;

   public ErrorReportRunnable(StokTelefonKaydiActivity activity, Exception error, byte kind) {
      this.kind = kind;
      this.activity = activity;
      this.error = error;
   }

   @Override
   public final void run() {
      // Either kind results in the same call.
      switch (this.kind) {
      case 0:
         this.activity.showStatus(StokTelefonKaydiActivity.describeError(this.error), true);
         return;
      default:
         this.activity.showStatus(StokTelefonKaydiActivity.describeError(this.error), true);
         return;
      }
   }
}
