/*
 * Bundles the state of one payment panel so the panel can be redrawn on demand: mutable holders
 * for the method, tip, cover, service, discount, split and loyalty values, and the fixed order,
 * items and table total. Each invoke passes all of them, with the layout and the activity, to
 * SiparislerActivity.renderPayment, which builds the panel from the holders' current values.
 */
package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.SiparislerActivity;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the state of one payment panel of SiparislerActivity and redraws the panel from it
 * (rerenderCheckout finds it by the panel's layout).
 */
public final class CheckoutBinder implements Action {
    /**
     * Both actions are only passed on to renderPayment; what they do is decided there.
     */
    public final Action onSplit;
    public final Action refresh;
    /**
     * These fields are final references to shared mutable boxes: the panel's listeners change the
     * values inside, and the next invoke draws with those values.
     */
    public final BooleanHolder editingMethod;
    public final BooleanHolder wholeTable;
    public final BooleanHolder treatsOpen;
    public final BooleanHolder splitMode;
    public final BooleanHolder discountPercent;
    public final DoubleHolder loyalty;
    public final Holder methods;
    public final Holder method;
    public final Holder cashGiven;
    public final Holder error;
    public final Holder tip;
    public final Holder coverPersons;
    public final Holder coverPrice;
    public final Holder servicePercent;
    public final Holder discount;
    public final LoyaltyPanel loyaltyPanel;
    public final LinearLayout layout;
    public final SiparislerActivity activity;
    /**
     * Boxed, so it can be null; renderPayment receives it unchanged.
     */
    public final Double tableTotal;
    public final List items;
    public final List parts;
    public final Set treats;
    public final Map order;
    public final boolean isTable;

    /**
     * Stores every argument as given, without copies or checks, so the lists, set, map and holders
     * stay shared with the caller.
     */
    public CheckoutBinder(Action onSplit, Action refresh, BooleanHolder editingMethod, BooleanHolder wholeTable,
            BooleanHolder treatsOpen, BooleanHolder splitMode, BooleanHolder discountPercent, DoubleHolder loyalty,
            Holder methods, Holder method, Holder cashGiven, Holder error, Holder tip, Holder coverPersons,
            Holder coverPrice, Holder servicePercent, Holder discount, LoyaltyPanel loyaltyPanel, LinearLayout layout,
            SiparislerActivity activity, Double tableTotal, List items, List parts, Set treats, Map order,
            boolean isTable) {
        this.onSplit = onSplit;
        this.refresh = refresh;
        this.editingMethod = editingMethod;
        this.wholeTable = wholeTable;
        this.treatsOpen = treatsOpen;
        this.splitMode = splitMode;
        this.discountPercent = discountPercent;
        this.loyalty = loyalty;
        this.methods = methods;
        this.method = method;
        this.cashGiven = cashGiven;
        this.error = error;
        this.tip = tip;
        this.coverPersons = coverPersons;
        this.coverPrice = coverPrice;
        this.servicePercent = servicePercent;
        this.discount = discount;
        this.loyaltyPanel = loyaltyPanel;
        this.layout = layout;
        this.activity = activity;
        this.tableTotal = tableTotal;
        this.items = items;
        this.parts = parts;
        this.treats = treats;
        this.order = order;
        this.isTable = isTable;
    }

    @Override
    public final Object invoke() {
        // The argument order differs from the constructor's, so when adding state, match
        // renderPayment's parameters by name, not by position.
        SiparislerActivity.renderPayment(editingMethod, methods, order, layout, activity, method, isTable, wholeTable,
                tableTotal, loyaltyPanel, treats, treatsOpen, items, splitMode, parts, cashGiven, error, refresh, tip,
                coverPersons, coverPrice, servicePercent, discountPercent, discount, loyalty, onSplit);
        // Unit is returned because invoke must give back a value, and a redraw has none of its
        // own.
        return kotlin.Unit.INSTANCE;
    }
}
