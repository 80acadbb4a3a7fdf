/*
 * Handles the outcome for the item at index while KiralamaActivity.processFrom works through a
 * list one step at a time. A success, or a failure whose message matches the skip pattern,
 * continues at index + 1. Any other failure stops the chain and shows a cleaned message unless the
 * activity is finishing.
 */
package unnamed;

import com.ixnolia.yonetici.KiralamaActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONException;

public final class RentalRetryCallback implements ResultCallback, FailureListener {

   public final int index;
   public final KiralamaActivity activity;
   public final ArrayList items;


   public RentalRetryCallback(int index, KiralamaActivity activity, ArrayList items) {
      this.index = index;
      this.activity = activity;
      this.items = items;
   }

   @Override
   public void onResult(Object result) {
      KiralamaActivity.processFrom(this.index + 1, this.activity, this.items);
   }

   @Override
   public void onFailure(Exception e) {
      int flags = KiralamaActivity.stabilityFlags;
      Pattern skipPattern = Pattern.compile("kirada de\u011fil|zaten");
      String message = e.getMessage();
      // A null message is matched as an empty string, so it never counts as skippable.
      boolean skippable = skipPattern.matcher(message == null ? "" : message).find();
      KiralamaActivity activity = this.activity;
      // Errors matching the skip pattern move on to the next item
      if(skippable) {
         KiralamaActivity.processFrom(this.index + 1, activity, this.items);
         return;
      }

      if(!activity.isFinishing()) {
         String errorMessage = e.getMessage();
         // Strip the permission and error-code prefixes before showing the message
         String stripped = JsonHelper.regexReplace("^Permission denied:\\s*", errorMessage == null ? "Hata" : errorMessage, "");
         Pattern prefixPattern = Pattern.compile("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*");
         // For example, "Permission denied: MASA: busy" becomes "busy"; a null message is shown as
         // the fallback text.
         String cleaned = prefixPattern.matcher(stripped).replaceAll("");
         activity.showError(cleaned);
      }
   }
}
