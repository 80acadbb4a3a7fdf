/*
 * Carries the whole state of a split payment from one terminal charge to the next. Every field is
 * handed unchanged to SiparislerActivity.chargeParts, and run() passes index + 1, so the chain
 * moves on one part per completed charge. The holders, lists, map and set are the caller's own
 * instances passed by reference. Whatever earlier steps wrote into them is therefore seen by the
 * later parts.
 */
package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.SiparislerActivity;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs when the payment terminal has charged one part of a split payment: it goes on with the next
 * part (SiparislerActivity.chargeParts), which sends the whole payment after the last one.
 */
public final class NextPartTask implements Task {
    /**
     * This is the part just charged; for example, index 0 means the first part succeeded, and run
     * asks chargeParts for part 1.
     */
    public final int index;
    public final Action refresh;
    public final BooleanHolder discountPercent;
    public final BooleanHolder wholeTable;
    public final DoubleHolder loyalty;
    public final Holder method;
    public final Holder tip;
    public final Holder servicePercent;
    public final Holder coverPersons;
    public final Holder coverPrice;
    public final Holder discount;
    public final Holder error;
    public final LoyaltyPanel loyaltyPanel;
    public final LinearLayout layout;
    public final SiparislerActivity activity;
    public final Double tableTotal;
    public final List charges;
    public final List payments;
    public final List items;
    public final Map order;
    public final Set treats;
    public final boolean isTable;

    /**
     * No argument is checked or copied here, so later changes the caller makes to these objects
     * still show up when run executes.
     */
    public NextPartTask(int index, Action refresh, BooleanHolder discountPercent, BooleanHolder wholeTable,
            DoubleHolder loyalty, Holder method, Holder tip, Holder servicePercent, Holder coverPersons,
            Holder coverPrice, Holder discount, Holder error, LoyaltyPanel loyaltyPanel, LinearLayout layout,
            SiparislerActivity activity, Double tableTotal, List charges, List payments, List items, Map order,
            Set treats, boolean isTable) {
        this.index = index;
        this.refresh = refresh;
        this.discountPercent = discountPercent;
        this.wholeTable = wholeTable;
        this.loyalty = loyalty;
        this.method = method;
        this.tip = tip;
        this.servicePercent = servicePercent;
        this.coverPersons = coverPersons;
        this.coverPrice = coverPrice;
        this.discount = discount;
        this.error = error;
        this.loyaltyPanel = loyaltyPanel;
        this.layout = layout;
        this.activity = activity;
        this.tableTotal = tableTotal;
        this.charges = charges;
        this.payments = payments;
        this.items = items;
        this.order = order;
        this.treats = treats;
        this.isTable = isTable;
    }

    @Override
    public final Object run() {
        // The arguments go out in the constructor's order. Several share a type (tip,
        // servicePercent, coverPersons, coverPrice, discount and error are all Holder), so
        // swapping two of them would compile but mix up the values.
        SiparislerActivity.chargeParts(index + 1, refresh, discountPercent, wholeTable, loyalty, method, tip,
                servicePercent, coverPersons, coverPrice, discount, error, loyaltyPanel, layout, activity, tableTotal,
                charges, payments, items, order, treats, isTable);
        // Kotlin's Unit is the Task result; the work is done by the chargeParts call.
        return kotlin.Unit.INSTANCE;
    }
}
