/*
 * Routes one asynchronous result into a SiparisKasasiActivity, with the byte kind fixed at
 * construction choosing how handle interprets it. Each branch casts the untyped result to the
 * shape that kind expects and writes it into the activity's fields. It then calls whichever render
 * or refresh method depends on those fields. Results cover payment options, cart products, the
 * prepaid amount, the table list, customer and address inputs, the outcome of saving an order, and
 * kitchen and open-table counts. Every branch returns UnitResult.INSTANCE, so callers get no value
 * back.
 */
package unnamed;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.SiparisKasasiActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * The same class serves many callbacks, so kind must match the shape of the result later passed to
 * handle, or the casts below throw ClassCastException.
 */
public final class ActivityActionHandler implements Callback3 {
   public final byte kind;
   public final SiparisKasasiActivity activity;

   public ActivityActionHandler(SiparisKasasiActivity activity, byte kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object handle(Object result) {
      SiparisKasasiActivity activity = this.activity;
      switch(this.kind) {
         case 0: {
            List methods = (List)result;
            // The list starts with the two fixed methods followed by the fetched ones. The
            // combined list is passed through CollectionOps.distinct and then stored as a mutable
            // list.
            activity.paymentOptions = CollectionOps.toMutableList(CollectionOps.distinct(CollectionOps.plus((Collection)ListFactory.asList(new String[]{"Nakit", "Kap\u0131da kart"}), (Iterable)methods)));
            return UnitResult.INSTANCE;
         }
         case 1: {
            ArrayList products = AppUtils.toList(result);
            // The products are not stored here; they go to a CartLoader of kind 25 together with
            // the activity, and that loader receives the reply to the kasa_urunleri request sent
            // with an empty JSON body.
            activity.request("kasa_urunleri", new JSONObject(), new CartLoader(activity, products, (byte)25));
            return UnitResult.INSTANCE;
         }
         case 2:
            activity.prepaidAmount = (Double)result;
            // Totals depend on the prepaid amount, so they are recomputed right after it changes.
            activity.refreshTotals();
            return UnitResult.INSTANCE;
         case 3: {
            Map response;
            // A result that is not a Map gives null here, so null is passed to AppUtils.toList in
            // place of the masalar rows.
            if (result instanceof Map) {
               response = (Map)result;
            } else {
               response = null;
            }

            ArrayList rows = AppUtils.toList(response != null ? response.get("masalar") : null);
            ArrayList tables = new ArrayList<>(CollectionFactory.initialCapacity(rows));
            int size = rows.size();
            int index = 0;
            while (index < size) {
               Map row = (Map)rows.get(index);
               index++;
               long id = (long)AppUtils.toDouble(row.get("id"));
               String name = String.valueOf(row.get("ad"));
               Object area = AppUtils.toText(row.get("alan"));
               Object account = row.get("hesap");
               Map accountMap = account instanceof Map ? (Map)account : null;
               Object totalValue = accountMap != null ? accountMap.get("toplam") : null;
               // The total is kept only when hesap is a Map whose toplam is a Number; a string
               // toplam such as "40" yields a null total for that table.
               Number total = totalValue instanceof Number ? (Number)totalValue : null;
               tables.add(new TableItem(id, name, area, total != null ? Double.valueOf(total.doubleValue()) : null));
            }

            activity.tables = tables;
            // With no tables, an order type of masa is switched to dis before the top bar and cart
            // are redrawn.
            if (tables.isEmpty() && Equality.areEqual(activity.orderType, "masa")) {
               activity.orderType = "dis";
            }

            activity.renderTopBar();
            activity.renderCart();
            return UnitResult.INSTANCE;
         }
         case 4: {
            String text = (String)result;
            activity.customerName = text;
            activity.updateActionButton();
            return UnitResult.INSTANCE;
         }
         case 5: {
            Order item = (Order)result;
            activity.applyCustomer(item);
            return UnitResult.INSTANCE;
         }
         case 6: {
            String text = (String)result;
            activity.phone = text;
            return UnitResult.INSTANCE;
         }
         case 7: {
            String text = (String)result;
            // The saving flag is cleared and the error text stored before renderCart, so the
            // redraw reflects both.
            activity.saving = false;
            activity.errorText = text;
            activity.renderCart();
            return UnitResult.INSTANCE;
         }
         case 8: {
            SaveResult submitResult = (SaveResult)result;
            UnitResult done = UnitResult.INSTANCE;
            // When the activity is finishing, no sound, status, reset or reload happens, yet the
            // branch still returns normally.
            if (!activity.isFinishing()) {
               SoundPlayer.INSTANCE.play(activity, "siparisEklendi");
               // A queued save shows its queue position and resets the order, but skips the
               // receipt and the table reload that the server reply path performs.
               if (submitResult.queued) {
                  activity.showStatus("\u0130nternet yok: kay\u0131t s\u0131raya al\u0131nd\u0131 (" + submitResult.queuePosition + "); ba\u011flant\u0131 gelince g\u00f6nderilir.");
                  activity.resetOrder();
               } else {
                  Object payload = submitResult.payload;
                  Map response;
                  if (payload instanceof Map) {
                     response = (Map)payload;
                  } else {
                     response = null;
                  }

                  Object order;
                  if (response != null) {
                     order = response.get("siparis");
                  } else {
                     order = null;
                  }

                  Map orderMap = null;
                  if (order instanceof Map) {
                     orderMap = (Map)order;
                  }

                  // A missing or non-Map siparis entry falls back to an empty map, so the lookups
                  // below run on an empty map rather than on null.
                  if (orderMap == null) {
                     orderMap = EmptyEntries.INSTANCE;
                  }

                  long id = (long)AppUtils.toDouble(orderMap.get("id"));
                  double total = AppUtils.toDouble(orderMap.get("toplam"));
                  // The total suffix appears only when the total is above zero and is formatted
                  // with the tr-TR locale, so 1234.5 prints as 1.234,50 TL.
                  activity.showStatus(new StringBuilder("Kay\u0131t a\u00e7\u0131ld\u0131")
                        .append(total > 0.0 ? " \u00b7 ".concat(String.format(new Locale("tr", "TR"), "%,.2f TL", total)) : "")
                        .append("; Kasa sekmesinde g\u00f6r\u00fcn\u00fcr.").toString());
                  // An invoice reference is kept only for an order without a masa entry and with a
                  // positive id.
                  if (orderMap.get("masa") == null && id > 0L) {
                     activity.invoiceState = new OrderRef("siparis", id, Texts.withPrefix(id, "Sipari\u015f #"));
                  }

                  // The receipt is shown only when the sFis preference is enabled, and it is given
                  // the order map as received.
                  if (Prefs.isEnabled(activity, "sFis")) {
                     activity.showReceipt(orderMap);
                  }

                  // Reset and table reload run after the status text and receipt, which read the
                  // order map first.
                  activity.resetOrder();
                  activity.loadTables();
               }
            }

            return done;
         }
         case 9: {
            String text = (String)result;
            activity.customerName = text;
            // A blank name also drops the selected customer, so clearing the field detaches any
            // chosen record.
            if (TextChecks.isBlank(text)) {
               activity.customer = null;
            }

            return UnitResult.INSTANCE;
         }
         case 10: {
            Order item = (Order)result;
            activity.applyCustomer(item);
            return UnitResult.INSTANCE;
         }
         case 11: {
            String text = (String)result;
            activity.phone = text;
            CartPanel panel = activity.cartPanel;
            if (panel != null) {
               // The panel may not exist yet; when present, its text is updated with the new
               // phone, passing true.
               panel.updateText(text, true);
            }

            return UnitResult.INSTANCE;
         }
         case 12: {
            String text = (String)result;
            activity.address = text;
            activity.updateActionButton();
            return UnitResult.INSTANCE;
         }
         case 13: {
            String text = (String)result;
            activity.deliveryFeeInput = text;
            // The raw delivery fee text is stored as typed, and totals are recomputed from it.
            activity.refreshTotals();
            return UnitResult.INSTANCE;
         }
         case 14: {
            ArrayList orders = AppUtils.toList(result);
            int pending = 0;
            if (!orders.isEmpty()) {
               int size = orders.size();
               int index = 0;
               while (index < size) {
                  Object order = orders.get(index);
                  index++;
                  // Each order must be a Map. Only entries whose durum equals bekliyor are
                  // counted, so three orders with one bekliyor give 1.
                  if (Equality.areEqual(((Map)order).get("durum"), "bekliyor")) {
                     pending++;
                  }
               }
            }

            activity.kitchenNoteCount = pending;
            activity.renderTopBar();
            return UnitResult.INSTANCE;
         }
         default:
            // Any kind not listed above, such as 15, lands here and stores only the number of
            // entries in the result list.
            activity.openTableCount = AppUtils.toList(result).size();
            activity.renderTopBar();
            return UnitResult.INSTANCE;
      }
   }
}
