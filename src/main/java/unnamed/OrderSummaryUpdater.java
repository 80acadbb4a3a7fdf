/*
 * Recomputes the payment screen's figures from shared mutable holders and redraws tagged views
 * inside one container each time run is called. The summary block is rebuilt from subtotal, treat,
 * discount, coupon or points, service fee and cover lines, followed by a total before tip, the
 * paid amount and an amount to collect. Then the split-payment text, the change line and the pay
 * button are updated. Every amount comes from static SiparislerActivity helpers fed the same
 * holders, so results follow the holders' current contents. A view whose tag is not found is left
 * untouched.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.SiparislerActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Stores references to the holders and reads each holder's value only inside run, so one instance
 * can be run again after inputs change.
 */
public final class OrderSummaryUpdater implements Action {
    public final LinearLayout container;
    public final SiparislerActivity activity;
    /**
     * Text of the amount already paid, converted with parseAmount wherever it is used.
     */
    public final Holder paidAmount;
    public final BooleanHolder cart;
    public final boolean isPickup;
    public final Double rate;
    public final Map options;
    public final ArrayList items;
    public final LinkedHashSet selectedItems;
    public final BooleanHolder discount;
    public final Holder couponValue;
    public final DoubleHolder coupon;
    public final Holder serviceFee;
    /**
     * guestCount and coverPrice hold text. The cover line multiplies the rounded guest count,
     * capped at 200, by the cover price.
     */
    public final Holder guestCount;
    public final Holder coverPrice;
    /**
     * Split-payment parts as string pairs, where index 0 is the method name and index 1 is the
     * amount text.
     */
    public final ArrayList payments;
    public final BooleanHolder cashMode;
    public final Holder cashGiven;
    public final Holder paymentNote;

    public OrderSummaryUpdater(LinearLayout container, SiparislerActivity activity, Holder paidAmount, BooleanHolder cart, boolean isPickup, Double rate, Map options, ArrayList items, LinkedHashSet selectedItems, BooleanHolder discount, Holder couponValue, DoubleHolder coupon, Holder serviceFee, Holder guestCount, Holder coverPrice, ArrayList payments, BooleanHolder cashMode, Holder cashGiven, Holder paymentNote) {
        this.container = container;
        this.activity = activity;
        this.paidAmount = paidAmount;
        this.cart = cart;
        this.isPickup = isPickup;
        this.rate = rate;
        this.options = options;
        this.items = items;
        this.selectedItems = selectedItems;
        this.discount = discount;
        this.couponValue = couponValue;
        this.coupon = coupon;
        this.serviceFee = serviceFee;
        this.guestCount = guestCount;
        this.coverPrice = coverPrice;
        this.payments = payments;
        this.cashMode = cashMode;
        this.cashGiven = cashGiven;
        this.paymentNote = paymentNote;
    }

    @Override
    public final Object run() {
        String remainingText;
        String changeText;
        String noteText;
        View view = this.container;
        LinearLayout summary = (LinearLayout) view.findViewWithTag("ozet");
        SiparislerActivity activity = this.activity;
        Holder paidAmount = this.paidAmount;
        BooleanHolder cart = this.cart;
        boolean isPickup = this.isPickup;
        Double rate = this.rate;
        Map options = this.options;
        ArrayList items = this.items;
        LinkedHashSet selectedItems = this.selectedItems;
        BooleanHolder discount = this.discount;
        Holder couponValue = this.couponValue;
        DoubleHolder coupon = this.coupon;
        Holder serviceFee = this.serviceFee;
        Holder guestCount = this.guestCount;
        Holder coverPrice = this.coverPrice;
        // The summary is cleared and rebuilt on each run, so lines never pile up.
        if (summary != null) {
            summary.removeAllViews();
            // Each helper takes the previous helper's arguments plus its own holder, so later
            // lines build on earlier adjustments, and "+" marks added lines. The cover line is
            // min(round(guests), 200) × price. For example, guests 3.6 and price 10 give 4 × 10 =
            // 40, while 250 guests count as 200.
            ArrayList list = ListUtil.toList(SiparislerActivity.summaryLine(activity, "Ara toplam", SiparislerActivity.baseTotal(cart, isPickup, rate, activity, options), ""), SiparislerActivity.summaryLine(activity, "", SiparislerActivity.treatTotal(items, cart, isPickup, rate, activity, options, selectedItems), ""), SiparislerActivity.summaryLine(activity, "\u0130skonto", SiparislerActivity.discountAmount(discount, couponValue, cart, isPickup, rate, activity, options, items, selectedItems), ""), SiparislerActivity.summaryLine(activity, "Kupon / puan", SiparislerActivity.loyaltyAmount(coupon, cart, isPickup, rate, activity, options, items, selectedItems, discount, couponValue), ""), SiparislerActivity.summaryLine(activity, "Servis \u00fccreti", SiparislerActivity.serviceFee(serviceFee, cart, isPickup, rate, activity, options, items, selectedItems, discount, couponValue, coupon), "+"), SiparislerActivity.summaryLine(activity, "Kuver", Math.min((int) Math.round(SiparislerActivity.parseAmount((String) guestCount.value)), 200) * SiparislerActivity.parseAmount((String) coverPrice.value), "+"));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                summary.addView((LinearLayout) it.next());
            }
            summary.addView(SiparislerActivity.infoRow(activity, "Toplam", AppUtils.formatAmount(Double.valueOf(SiparislerActivity.totalBeforeTip(cart, isPickup, rate, activity, options, items, selectedItems, discount, couponValue, coupon, serviceFee, guestCount, coverPrice))), false, 4));
            // The null check allows summaryLine to produce no row for the paid amount.
            LinearLayout paidRow = SiparislerActivity.summaryLine(activity, "", SiparislerActivity.parseAmount((String) paidAmount.value), "+");
            if (paidRow != null) {
                summary.addView(paidRow);
            }
            // The amount-to-collect row appears only once something has been paid.
            if (SiparislerActivity.parseAmount((String) paidAmount.value) > 0.0d) {
                summary.addView(SiparislerActivity.infoRow(activity, "Al\u0131nacak", AppUtils.formatAmount(Double.valueOf(SiparislerActivity.grandTotal(paidAmount, cart, isPickup, rate, activity, options, items, selectedItems, discount, couponValue, coupon, serviceFee, guestCount, coverPrice))), false, 4));
            }
        }
        TextView partsView = (TextView) view.findViewWithTag("parca");
        ArrayList<String[]> payments = this.payments;
        if (partsView != null) {
            // The split counts as matching the grand total within 0.01, which absorbs
            // floating-point rounding. For example, parts of 99.995 against a total of 100 are
            // treated as settled.
            boolean hasRemainder = Math.abs(SiparislerActivity.sumParts(payments) - SiparislerActivity.grandTotal(paidAmount, cart, isPickup, rate, activity, options, items, selectedItems, discount, couponValue, coupon, serviceFee, guestCount, coverPrice)) > 0.01d;
            StringBuilder partsText = new StringBuilder();
            partsText.append(AppUtils.formatAmount(Double.valueOf(SiparislerActivity.sumParts(payments))));
            partsText.append(" / ");
            partsText.append(AppUtils.formatAmount(Double.valueOf(SiparislerActivity.grandTotal(paidAmount, cart, isPickup, rate, activity, options, items, selectedItems, discount, couponValue, coupon, serviceFee, guestCount, coverPrice))));
            if (hasRemainder) {
                // The remainder is the grand total minus the parts, so it is negative when the
                // parts exceed the total.
                remainingText = " \u00b7 kalan " + AppUtils.formatAmount(SiparislerActivity.grandTotal(paidAmount, cart, isPickup, rate, activity, options, items, selectedItems, discount, couponValue, coupon, serviceFee, guestCount, coverPrice) - SiparislerActivity.sumParts(payments));
            } else {
                remainingText = "";
            }
            partsText.append(remainingText);
            partsView.setText(partsText.toString());
            // One color marks an unsettled split and the other a settled one.
            partsView.setTextColor(hasRemainder ? -4645860 : -16484265);
        }
        TextView changeView = (TextView) view.findViewWithTag("");
        BooleanHolder cashMode = this.cashMode;
        if (changeView != null) {
            double received;
            // Outside cash mode, the whole grand total is what the cash given is compared with. In
            // cash mode, only parts whose method is Nakit are summed.
            if (!cashMode.value) {
                received = SiparislerActivity.grandTotal(paidAmount, cart, isPickup, rate, activity, options, items, selectedItems, discount, couponValue, coupon, serviceFee, guestCount, coverPrice);
            } else {
                received = 0.0d;
                for (String[] payment : payments) {
                    if (Equality.isEqual(payment[0], "Nakit")) {
                        received += SiparislerActivity.parseAmount(payment[1]);
                    }
                }
            }
            Holder cashGiven = this.cashGiven;
            // Change is rounded to two decimals. Against 187.5 received, 200 given shows change of
            // 12.5, while 150 gives -37.5 and shows 37.5 without the Para üstü prefix.
            double change = SiparislerActivity.round2(SiparislerActivity.parseAmount((String) cashGiven.value) - received);
            // With no cash amount entered, the text is blank, but the color still follows the sign
            // of change.
            if (SiparislerActivity.parseAmount((String) cashGiven.value) <= 0.0d) {
                changeText = "";
            } else {
                String amount;
                String prefix;
                if (change < 0.0d) {
                    amount = AppUtils.formatAmount(-change);
                    prefix = "";
                } else {
                    amount = AppUtils.formatAmount(change);
                    prefix = "Para \u00fcst\u00fc ";
                }
                changeText = prefix.concat(amount);
            }
            changeView.setText(changeText);
            changeView.setTextColor(change < 0.0d ? -4645860 : -16484265);
        }
        Button button = (Button) view.findViewWithTag("");
        if (button != null) {
            StringBuilder buttonText = new StringBuilder("\u00d6deme al \u00b7 ");
            buttonText.append(AppUtils.formatAmount(Double.valueOf(SiparislerActivity.grandTotal(paidAmount, cart, isPickup, rate, activity, options, items, selectedItems, discount, couponValue, coupon, serviceFee, guestCount, coverPrice))));
            // Outside cash mode, a payment note is required: it is appended to the label and its
            // presence enables the button. In cash mode the button is always enabled.
            if (cashMode.value || ((CharSequence) this.paymentNote.value).length() <= 0) {
                noteText = cashMode.value ? "" : "";
            } else {
                noteText = "" + ((String) this.paymentNote.value);
            }
            buttonText.append(noteText);
            button.setText(buttonText.toString());
            button.setEnabled(cashMode.value || ((CharSequence) this.paymentNote.value).length() > 0);
        }
        // The return value carries no data, because run is used for its view updates.
        return UnitValue.INSTANCE;
    }
}
