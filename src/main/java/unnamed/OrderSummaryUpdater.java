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

public final class OrderSummaryUpdater implements Task {
    public final LinearLayout container;
    public final SiparislerActivity activity;
    public final DialogHolder paidAmount;
    public final LoadState cart;
    public final boolean isPickup;
    public final Double rate;
    public final Map options;
    public final ArrayList items;
    public final LinkedHashSet selectedItems;
    public final LoadState discount;
    public final DialogHolder couponValue;
    public final ValueHolder coupon;
    public final DialogHolder serviceFee;
    public final DialogHolder guestCount;
    public final DialogHolder coverPrice;
    public final ArrayList payments;
    public final LoadState cashMode;
    public final DialogHolder cashGiven;
    public final DialogHolder paymentNote;

    public OrderSummaryUpdater(LinearLayout container, SiparislerActivity activity, DialogHolder paidAmount, LoadState cart, boolean isPickup, Double rate, Map options, ArrayList items, LinkedHashSet selectedItems, LoadState discount, DialogHolder couponValue, ValueHolder coupon, DialogHolder serviceFee, DialogHolder guestCount, DialogHolder coverPrice, ArrayList payments, LoadState cashMode, DialogHolder cashGiven, DialogHolder paymentNote) {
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
        DialogHolder paidAmount = this.paidAmount;
        LoadState cart = this.cart;
        boolean isPickup = this.isPickup;
        Double rate = this.rate;
        Map options = this.options;
        ArrayList items = this.items;
        LinkedHashSet selectedItems = this.selectedItems;
        LoadState discount = this.discount;
        DialogHolder couponValue = this.couponValue;
        ValueHolder coupon = this.coupon;
        DialogHolder serviceFee = this.serviceFee;
        DialogHolder guestCount = this.guestCount;
        DialogHolder coverPrice = this.coverPrice;
        if (summary != null) {
            summary.removeAllViews();
            ArrayList list = ListUtil.toList(SiparislerActivity.createAmountRow(activity, "Ara toplam", SiparislerActivity.getOrderTotal(cart, isPickup, rate, activity, options), ""), SiparislerActivity.createAmountRow(activity, "", SiparislerActivity.computeItemsAmount(items, cart, isPickup, rate, activity, options, selectedItems), ""), SiparislerActivity.createAmountRow(activity, "\u0130skonto", SiparislerActivity.computeBaseAmount(discount, couponValue, cart, isPickup, rate, activity, options, items, selectedItems), ""), SiparislerActivity.createAmountRow(activity, "Kupon / puan", SiparislerActivity.computeMaxPayable(coupon, cart, isPickup, rate, activity, options, items, selectedItems, discount, couponValue), ""), SiparislerActivity.createAmountRow(activity, "Servis \u00fccreti", SiparislerActivity.computeServiceFee(serviceFee, cart, isPickup, rate, activity, options, items, selectedItems, discount, couponValue, coupon), "+"), SiparislerActivity.createAmountRow(activity, "Kuver", Math.min((int) Math.round(SiparislerActivity.parseAmount((String) guestCount.value)), 200) * SiparislerActivity.parseAmount((String) coverPrice.value), "+"));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                summary.addView((LinearLayout) it.next());
            }
            summary.addView(SiparislerActivity.createLabelRow(activity, "Toplam", AppUtils.formatAmount(Double.valueOf(SiparislerActivity.computeGrandTotal(cart, isPickup, rate, activity, options, items, selectedItems, discount, couponValue, coupon, serviceFee, guestCount, coverPrice))), false, 4));
            LinearLayout paidRow = SiparislerActivity.createAmountRow(activity, "", SiparislerActivity.parseAmount((String) paidAmount.value), "+");
            if (paidRow != null) {
                summary.addView(paidRow);
            }
            if (SiparislerActivity.parseAmount((String) paidAmount.value) > 0.0d) {
                summary.addView(SiparislerActivity.createLabelRow(activity, "Al\u0131nacak", AppUtils.formatAmount(Double.valueOf(SiparislerActivity.computeTotalWithTip(paidAmount, cart, isPickup, rate, activity, options, items, selectedItems, discount, couponValue, coupon, serviceFee, guestCount, coverPrice))), false, 4));
            }
        }
        TextView partsView = (TextView) view.findViewWithTag("parca");
        ArrayList<String[]> payments = this.payments;
        if (partsView != null) {
            boolean hasRemainder = Math.abs(SiparislerActivity.sumAmounts(payments) - SiparislerActivity.computeTotalWithTip(paidAmount, cart, isPickup, rate, activity, options, items, selectedItems, discount, couponValue, coupon, serviceFee, guestCount, coverPrice)) > 0.01d;
            StringBuilder partsText = new StringBuilder();
            partsText.append(AppUtils.formatAmount(Double.valueOf(SiparislerActivity.sumAmounts(payments))));
            partsText.append(" / ");
            partsText.append(AppUtils.formatAmount(Double.valueOf(SiparislerActivity.computeTotalWithTip(paidAmount, cart, isPickup, rate, activity, options, items, selectedItems, discount, couponValue, coupon, serviceFee, guestCount, coverPrice))));
            if (hasRemainder) {
                remainingText = " \u00b7 kalan " + AppUtils.formatAmount(SiparislerActivity.computeTotalWithTip(paidAmount, cart, isPickup, rate, activity, options, items, selectedItems, discount, couponValue, coupon, serviceFee, guestCount, coverPrice) - SiparislerActivity.sumAmounts(payments));
            } else {
                remainingText = "";
            }
            partsText.append(remainingText);
            partsView.setText(partsText.toString());
            partsView.setTextColor(hasRemainder ? -4645860 : -16484265);
        }
        TextView changeView = (TextView) view.findViewWithTag("");
        LoadState cashMode = this.cashMode;
        if (changeView != null) {
            double received;
            if (!cashMode.value) {
                received = SiparislerActivity.computeTotalWithTip(paidAmount, cart, isPickup, rate, activity, options, items, selectedItems, discount, couponValue, coupon, serviceFee, guestCount, coverPrice);
            } else {
                received = 0.0d;
                for (String[] payment : payments) {
                    if (Equality.isEqual(payment[0], "Nakit")) {
                        received += SiparislerActivity.parseAmount(payment[1]);
                    }
                }
            }
            DialogHolder cashGiven = this.cashGiven;
            double change = SiparislerActivity.roundCents(SiparislerActivity.parseAmount((String) cashGiven.value) - received);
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
            buttonText.append(AppUtils.formatAmount(Double.valueOf(SiparislerActivity.computeTotalWithTip(paidAmount, cart, isPickup, rate, activity, options, items, selectedItems, discount, couponValue, coupon, serviceFee, guestCount, coverPrice))));
            if (cashMode.value || ((CharSequence) this.paymentNote.value).length() <= 0) {
                noteText = cashMode.value ? "" : "";
            } else {
                noteText = "" + ((String) this.paymentNote.value);
            }
            buttonText.append(noteText);
            button.setText(buttonText.toString());
            button.setEnabled(cashMode.value || ((CharSequence) this.paymentNote.value).length() > 0);
        }
        return UnitValue.INSTANCE;
    }
}
