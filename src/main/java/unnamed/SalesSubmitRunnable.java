/*
 * Finishes a checkout on the activity after a save attempt has returned, doing nothing if the
 * activity is finishing. A queued sale prints a receipt from the activity's cart and this.total; a
 * saved sale prints from the server's sale map and records lastSale. Both branches then empty the
 * cart, reset fee, discount, selection and amount input, clear paymentInProgress, set
 * statusMessage and, on non-tablet layouts, dismiss cartSheet and toast that message.
 */
package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.OzetActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public final class SalesSubmitRunnable implements Runnable {
   public final OzetActivity activity;
   public final SaveResult result;
   public final boolean cash;
   public final double total;
   public final String note;

   public SalesSubmitRunnable(OzetActivity activity, SaveResult result, boolean cash, double total, String note) {
      this.activity = activity;
      this.result = result;
      this.cash = cash;
      this.total = total;
      this.note = note;
   }

   @Override
   public final void run() {
      Map sessionCache = OzetActivity.CHANNEL_LABELS;
      OzetActivity activity = this.activity;
      boolean finishing = activity.isFinishing();
      ArrayList cartItems = activity.cartItems;
      if (!finishing) {
         SaveResult result = this.result;
         boolean queued = result.queued;
         String saleId = result.saleId;
         boolean cash = this.cash;
         String note = this.note;
         if (queued) {
            // Sale was queued offline: print from the local cart.
            SoundPlayer.INSTANCE.play(activity, "kasaSatis");
            // Cash sales always print; otherwise the boolean "otomatik" in the shared preferences
            // decides, and PrinterStatus.isReady must pass either way.
            boolean print = cash;
            if (!print) {
               Locale printerLocale = ReceiptPrinter.LOCALE;
               print = activity.getSharedPreferences("", android.content.Context.MODE_PRIVATE).getBoolean("otomatik", false);
            }
            if (print && PrinterStatus.isReady("")) {
               Locale printerLocale = ReceiptPrinter.LOCALE;
               String firmName = activity.getSharedPreferences("patron", android.content.Context.MODE_PRIVATE).getString("firmaAdi", "");
               if (firmName == null) {
                  firmName = "";
               }
               long now = System.currentTimeMillis();
               ArrayList lines = new ArrayList<>(tl.h(cartItems));
               int size = cartItems.size();
               for (int index = 0; index < size; index++) {
                  CartItem item = (CartItem) cartItems.get(index);
                  lines.add(new ReceiptLine(item.name, item.quantity, Double.valueOf(item.price)));
               }
               // Read here, before the reset below zeroes it, so the receipt carries the fee that
               // was on the cart.
               double extraFee = activity.extraFee;
               ReceiptPrinter.print(activity, new OrderReceipt(firmName, saleId, now, "Kasa", lines, this.total, note, extraFee, 1792));
            }
            // Clearing must follow printing because the receipt lines are built from cartItems.
            cartItems.clear();
            activity.extraFee = 0.0;
            activity.discount = 0.0;
            activity.selectedCartIndex = null;
            activity.amountInput = "";
            activity.refreshCart();
            activity.paymentInProgress = false;
            String message = TextFormat.concat("İnternet yok: satış sıraya alındı (", saleId,
                  "); bağlantı gelince gönderilir.");
            activity.statusMessage = new KeyValuePair(message, Boolean.FALSE);
            activity.refreshCart();
            if (!activity.isTablet()) {
               CartSheet statusSheet = activity.cartSheet;
               if (statusSheet != null) {
                  statusSheet.dismiss();
               }
               vs0 status = activity.statusMessage;
               Toast.makeText(activity, status != null ? (String) status.c : null, Toast.LENGTH_LONG).show();
            }
         } else {
            // Sale was saved on the server: print from the returned record.
            Object data = result.data;
            Map sale = data instanceof Map ? (Map) data : null;
            SoundPlayer.INSTANCE.play(activity, "kasaSatis");
            // The cast truncates toward zero, e.g. 42.0 and 42.9 both give 42.
            long saleNumber = (long) AppUtils.toDouble(sale != null ? sale.get("") : null);
            double saleTotal = AppUtils.toDouble(sale != null ? sale.get("toplam") : null);
            boolean print = cash;
            if (!print) {
               Locale printerLocale = ReceiptPrinter.LOCALE;
               print = activity.getSharedPreferences("", android.content.Context.MODE_PRIVATE).getBoolean("otomatik", false);
            }
            boolean printed = print && PrinterStatus.isReady("");
            if (printed) {
               ArrayList items = AppUtils.toList(sale != null ? sale.get("kalemler") : null);
               ArrayList itemLines = new ArrayList<>(tl.h(items));
               int size = items.size();
               for (int index = 0; index < size; index++) {
                  // Each list element must be a Map, or the cast throws ClassCastException.
                  Map item = (Map) items.get(index);
                  itemLines.add(new ReceiptLine(String.valueOf(item.get("")),
                        AppUtils.toDouble(item.get("adet")),
                        Double.valueOf(AppUtils.toDouble(item.get("fiyat")))));
               }
               ArrayList lines = new ArrayList<>(itemLines);
               // A positive discount adds one line with quantity 1 and negated price, e.g. indirim
               // 5 gives a -5.0 line; zero or negative adds nothing.
               if (AppUtils.toDouble(sale != null ? sale.get("indirim") : null) > 0.0) {
                  lines.add(new ReceiptLine("İndirim", 1.0,
                        Double.valueOf(-AppUtils.toDouble(sale != null ? sale.get("indirim") : null))));
               }
               Locale printerLocale = ReceiptPrinter.LOCALE;
               String firmName = activity.getSharedPreferences("patron", android.content.Context.MODE_PRIVATE).getString("firmaAdi", "");
               if (firmName == null) {
                  firmName = "";
               }
               String saleLabel = String.valueOf(saleNumber);
               long saleTime = (long) AppUtils.toDouble(sale != null ? sale.get("zaman") : null);
               // A zaman of 0 or less falls back to the current time.
               long printedAt = saleTime > 0L ? saleTime : System.currentTimeMillis();
               double extraFee = AppUtils.toDouble(sale != null ? sale.get("ekUcret") : null);
               // Unlike the queued branch, total and extra fee come from the sale map rather than
               // this.total or activity.extraFee.
               ReceiptPrinter.print(activity, new OrderReceipt(firmName, saleLabel, printedAt, "Kasa", lines, saleTotal, note, extraFee, 1792));
            }
            // Set whether or not a receipt was printed, pairing the sale number with its total.
            activity.lastSale = new KeyValuePair(Long.valueOf(saleNumber), Double.valueOf(saleTotal));
            cartItems.clear();
            activity.extraFee = 0.0;
            activity.discount = 0.0;
            activity.selectedCartIndex = null;
            activity.amountInput = "";
            activity.refreshCart();
            activity.paymentInProgress = false;
            StringBuilder builder = new StringBuilder("");
            builder.append(saleNumber);
            builder.append("");
            Locale locale = new Locale("", "");
            TextFormat.appendFormatted(new Object[]{Double.valueOf(saleTotal)}, 1, locale, "", builder);
            // The message joins the sale number, the formatted total, the note and a suffix chosen
            // by whether a receipt printed.
            String message = builder.append("").append(note)
                  .append(printed ? "" : "").toString();
            activity.statusMessage = new KeyValuePair(message, Boolean.FALSE);
            activity.refreshCart();
            if (!activity.isTablet()) {
               CartSheet statusSheet = activity.cartSheet;
               if (statusSheet != null) {
                  statusSheet.dismiss();
               }
               vs0 status = activity.statusMessage;
               // The saved-sale message uses a short toast, the queued one a long toast.
               Toast.makeText(activity, status != null ? (String) status.c : null, Toast.LENGTH_SHORT).show();
            }
         }
      }
   }
}
