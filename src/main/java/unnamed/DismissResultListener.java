package unnamed;

import android.content.DialogInterface;

public final class DismissResultListener implements DialogInterface.OnDismissListener {
   public final Callback3 callback;
   public final LoadState holder;

   public DismissResultListener(Callback3 callback, LoadState holder) {
      this.callback = callback;
      this.holder = holder;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      // Passes on the holder's value as it stands at dismissal: false unless a yes set it.
      Boolean value = this.holder.value;
      this.callback.onResult(value);
   }
}
