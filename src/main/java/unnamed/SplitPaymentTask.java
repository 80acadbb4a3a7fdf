/*
 * Validates and submits the payment for a checkout in SiparislerActivity, reading its inputs from
 * mutable holders it shares with the checkout screen. run either reports a problem through
 * messageHolder and re-renders the message container, or builds a list of method-and-amount parts.
 * In the second case it hands that list to chargeParts, starting at index 0 and passing nextTask
 * and callback along. Split mode uses the user's parts, while single mode charges the selected
 * method for the whole grand total.
 */
package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.SiparislerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class SplitPaymentTask implements Task {
   public final Holder paymentMethodHolder;
   public final Holder cardAmountHolder;
   public final LinearLayout messageContainer;
   public final Holder cardHolder;
   public final LoyaltyPanel callback;
   public final BooleanHolder splitEnabled;
   public final Holder messageHolder;
   public final Holder cashHolder;
   public final Action nextTask;
   public final Set selectedIds;
   public final List splitParts;
   public final SiparislerActivity activity;
   public final BooleanHolder cashFlag;
   public final BooleanHolder discountFlag;
   public final boolean discounted;
   public final DoubleHolder choice;
   public final Holder noteHolder;
   public final Map extras;
   public final Double extraAmount;
   public final List items;
   public final Holder cashAmountHolder;

   public SplitPaymentTask(Holder messageHolder, BooleanHolder splitEnabled, List splitParts, Holder paymentMethodHolder, SiparislerActivity activity, LinearLayout messageContainer, Holder cashHolder, BooleanHolder discountFlag, boolean discounted, Double extraAmount, Map extras, List items, Set selectedIds, BooleanHolder cashFlag, Holder cardHolder, DoubleHolder choice, Holder cashAmountHolder, Holder cardAmountHolder, Holder noteHolder, LoyaltyPanel callback, Action nextTask) {
      this.messageHolder = messageHolder;
      this.splitEnabled = splitEnabled;
      this.splitParts = splitParts;
      this.paymentMethodHolder = paymentMethodHolder;
      this.activity = activity;
      this.messageContainer = messageContainer;
      this.cashHolder = cashHolder;
      this.discountFlag = discountFlag;
      this.discounted = discounted;
      this.extraAmount = extraAmount;
      this.extras = extras;
      this.items = items;
      this.selectedIds = selectedIds;
      this.cashFlag = cashFlag;
      this.cardHolder = cardHolder;
      this.choice = choice;
      this.cashAmountHolder = cashAmountHolder;
      this.cardAmountHolder = cardAmountHolder;
      this.noteHolder = noteHolder;
      this.callback = callback;
      this.nextTask = nextTask;
   }

   @Override
   public final Object run() {
      try {
         // The message is cleared first so that an earlier validation message does not survive a
         // successful run.
         this.messageHolder.value = "";
         List payload;
         // Split parts are String arrays holding a method and then amount text. Parts whose parsed
         // amount is not above zero are dropped, so {method, "0"} never reaches the payload.
         if (this.splitEnabled.value) {
            ArrayList positiveParts = new ArrayList();
            for (Object part : (Iterable)this.splitParts) {
               if (SiparislerActivity.parseAmount(((String[])part)[1]) > 0.0) {
                  positiveParts.add(part);
               }
            }

            ArrayList jsonParts = new ArrayList(CollectionFactory.initialCapacity(positiveParts));
            payload = jsonParts;
            int size = positiveParts.size();
            int index = 0;
            while (index < size) {
               String[] part = (String[])positiveParts.get(index);
               index++;
               // Each kept part becomes a JSON object with sekil and tutar, and the amount is
               // stored as its parsed number.
               jsonParts.add(new JSONObject().put("sekil", part[0]).put("tutar", SiparislerActivity.parseAmount(part[1])));
            }
         } else {
            // Outside split mode the payload is empty, which later selects the single-part path.
            payload = EmptyItems.INSTANCE;
         }

         // Single mode needs a chosen payment method; an empty method stops here with a message.
         if (!this.splitEnabled.value && ((CharSequence)this.paymentMethodHolder.value).length() == 0) {
            this.messageHolder.value = "\u00d6deme \u015feklini se\u00e7in.";
            this.activity.rerenderCheckout(this.messageContainer);
         } else if (this.splitEnabled.value && Math.abs(SiparislerActivity.sumParts(this.splitParts)
               - SiparislerActivity.grandTotal(this.cashHolder, this.discountFlag, this.discounted, this.extraAmount, this.activity, this.extras, this.items, this.selectedIds, this.cashFlag, this.cardHolder, this.choice, this.cashAmountHolder, this.cardAmountHolder, this.noteHolder)) > 0.01) {
            // This branch is reached when the parts' sum differs from the grand total by more than
            // 0.01, so parts of 60 and 39.98 against a total of 100 differ by 0.02 and are
            // rejected.
            Double total = SiparislerActivity.grandTotal(this.cashHolder, this.discountFlag, this.discounted, this.extraAmount, this.activity, this.extras, this.items, this.selectedIds, this.cashFlag, this.cardHolder, this.choice, this.cashAmountHolder, this.cardAmountHolder, this.noteHolder);
            this.messageHolder.value = "Par\u00e7alar\u0131n toplam\u0131 " + AppUtils.formatMoney(total) + " olmal\u0131.";
            this.activity.rerenderCheckout(this.messageContainer);
         } else {
            List parts;
            // When split mode kept positive parts, they are read back from the JSON objects into
            // KeyValuePair entries of method and amount.
            if (!payload.isEmpty()) {
               ArrayList paymentParts = new ArrayList(CollectionFactory.initialCapacity(payload));
               parts = paymentParts;
               for (Object item : payload) {
                  JSONObject object = (JSONObject)item;
                  String method = object.getString("sekil");
                  Double amount = object.getDouble("tutar");
                  paymentParts.add(new KeyValuePair(method, amount));
               }
            } else {
               // An empty payload, whether from single mode or from a split with no positive
               // parts, charges the whole grand total to the selected method as one part.
               Object method = this.paymentMethodHolder.value;
               Double total = SiparislerActivity.grandTotal(this.cashHolder, this.discountFlag, this.discounted, this.extraAmount, this.activity, this.extras, this.items, this.selectedIds, this.cashFlag, this.cardHolder, this.choice, this.cashAmountHolder, this.cardAmountHolder, this.noteHolder);
               parts = ListFactory.singletonList(new KeyValuePair(method, total));
            }

            // Both the typed parts and the JSON payload are passed on, and the payload is empty in
            // single mode.
            SiparislerActivity.chargeParts(0, this.nextTask, this.cashFlag, this.discountFlag, this.choice, this.paymentMethodHolder, this.cashHolder, this.cashAmountHolder, this.cardAmountHolder, this.noteHolder, this.cardHolder, this.messageHolder, this.callback, this.messageContainer, this.activity, this.extraAmount, parts, payload, this.items, this.extras, this.selectedIds, this.discounted);
         }

         return UnitResult.INSTANCE;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked JSON exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked, so the original throwable is thrown as is; the
      // RuntimeException return type lets callers write throw sneakyThrow(...).
      throw (T)thrown;
   }
}
