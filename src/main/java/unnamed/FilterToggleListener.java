/*
 * Handles a click by negating one shared BooleanHolder and then redrawing the orders payment
 * panel, passing every captured value to SiparislerActivity.renderPayment. The two constructors
 * take the same values in different orders and fix kind to 0 or 1. Kind decides which of three
 * flag slots of the redraw the toggled holder fills. The holders are shared objects, so the new
 * flag value is also seen by every other listener that holds the same holder.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.SiparislerActivity;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Flips the {@code toggled} flag and redraws the orders screen; the two kinds
 * pass the flags to the redraw in different positions.
 */
public final class FilterToggleListener implements View.OnClickListener {

    /**
     * Set only by the constructor that was used, never by callers: the first constructor gives 0
     * and the second gives 1.
     */
    public final byte kind;
    /**
     * The holder this listener negates on each click; it is shared, not copied.
     */
    public final BooleanHolder toggled;
    public final LinearLayout container;
    public final Map values;
    public final BooleanHolder firstFlag;
    public final SiparislerActivity activity;
    public final Holder firstRef;
    /**
     * A primitive captured once at construction, unlike the holders, so later changes elsewhere
     * never reach this listener's redraw.
     */
    public final boolean enabled;
    public final BooleanHolder secondFlag;
    public final Double amount;
    public final LoyaltyPanel filter;
    public final Set selection;
    public final BooleanHolder thirdFlag;
    public final List firstList;
    public final BooleanHolder fourthFlag;
    public final List secondList;
    public final Holder secondRef;
    public final Holder thirdRef;
    public final Holder fourthRef;
    public final Action firstTask;
    public final Holder fifthRef;
    public final Holder sixthRef;
    public final Holder seventhRef;
    public final Holder eighthRef;
    public final Holder ninthRef;
    public final DoubleHolder holder;
    public final Action secondTask;

    /**
     * Chosen when argument 12 is a BooleanHolder and argument 13 is a List. Placing thirdFlag
     * before firstList is what separates this constructor from the kind 1 constructor during
     * overload resolution.
     */
    public FilterToggleListener(BooleanHolder toggled, LinearLayout container, Map values, BooleanHolder firstFlag,
            SiparislerActivity activity, Holder firstRef, boolean enabled, BooleanHolder secondFlag, Double amount,
            LoyaltyPanel filter, Set selection, BooleanHolder thirdFlag, List firstList, BooleanHolder fourthFlag,
            List secondList, Holder secondRef, Holder thirdRef, Holder fourthRef, Action firstTask,
            Holder fifthRef, Holder sixthRef, Holder seventhRef, Holder eighthRef,
            Holder ninthRef, DoubleHolder holder, Action secondTask) {
        this.kind = 0;
        this.toggled = toggled;
        this.container = container;
        this.values = values;
        this.firstFlag = firstFlag;
        this.activity = activity;
        this.firstRef = firstRef;
        this.enabled = enabled;
        this.secondFlag = secondFlag;
        this.amount = amount;
        this.filter = filter;
        this.selection = selection;
        this.thirdFlag = thirdFlag;
        this.firstList = firstList;
        this.fourthFlag = fourthFlag;
        this.secondList = secondList;
        this.secondRef = secondRef;
        this.thirdRef = thirdRef;
        this.fourthRef = fourthRef;
        this.firstTask = firstTask;
        this.fifthRef = fifthRef;
        this.sixthRef = sixthRef;
        this.seventhRef = seventhRef;
        this.eighthRef = eighthRef;
        this.ninthRef = ninthRef;
        this.holder = holder;
        this.secondTask = secondTask;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                BooleanHolder toggled = this.toggled;
                // XOR with true negates the shared BooleanHolder in place, so the redraw and every
                // other holder of the object see the new value.
                toggled.value ^= true;
                // Kind 0 passes toggled 23rd, thirdFlag 12th and fourthFlag 14th. All these flags
                // share the BooleanHolder type, so the compiler cannot catch a swapped position. A
                // swap would make a click flip a different flag than the one this listener belongs
                // to.
                SiparislerActivity.renderPayment(firstFlag, firstRef, values, container, activity, secondRef, enabled,
                        secondFlag, amount, filter, selection, thirdFlag, firstList, fourthFlag, secondList, thirdRef,
                        fourthRef, firstTask, fifthRef, sixthRef, seventhRef, eighthRef, toggled, ninthRef, holder,
                        secondTask);
                return;
            }
            // Reached for kind 1, the only other value the constructors set.
            default: {
                BooleanHolder toggled = this.toggled;
                toggled.value ^= true;
                // Kind 1 puts toggled in slot 12, thirdFlag in slot 14 and fourthFlag in slot 23.
                // This rotates the kind 0 layout, where those same slots hold thirdFlag,
                // fourthFlag and toggled.
                SiparislerActivity.renderPayment(firstFlag, firstRef, values, container, activity, secondRef, enabled,
                        secondFlag, amount, filter, selection, toggled, firstList, thirdFlag, secondList, thirdRef,
                        fourthRef, firstTask, fifthRef, sixthRef, seventhRef, eighthRef, fourthFlag, ninthRef, holder,
                        secondTask);
                return;
            }
        }
    }

    /**
     * Chosen when argument 12 is a List: firstList comes before thirdFlag, and fourthFlag sits
     * after eighthRef, so callers pick the kind by argument order alone.
     */
    public FilterToggleListener(BooleanHolder toggled, LinearLayout container, Map values, BooleanHolder firstFlag,
            SiparislerActivity activity, Holder firstRef, boolean enabled, BooleanHolder secondFlag, Double amount,
            LoyaltyPanel filter, Set selection, List firstList, BooleanHolder thirdFlag, List secondList,
            Holder secondRef, Holder thirdRef, Holder fourthRef, Action firstTask,
            Holder fifthRef, Holder sixthRef, Holder seventhRef, Holder eighthRef,
            BooleanHolder fourthFlag, Holder ninthRef, DoubleHolder holder, Action secondTask) {
        this.kind = 1;
        this.toggled = toggled;
        this.container = container;
        this.values = values;
        this.firstFlag = firstFlag;
        this.activity = activity;
        this.firstRef = firstRef;
        this.enabled = enabled;
        this.secondFlag = secondFlag;
        this.amount = amount;
        this.filter = filter;
        this.selection = selection;
        this.firstList = firstList;
        this.thirdFlag = thirdFlag;
        this.secondList = secondList;
        this.secondRef = secondRef;
        this.thirdRef = thirdRef;
        this.fourthRef = fourthRef;
        this.firstTask = firstTask;
        this.fifthRef = fifthRef;
        this.sixthRef = sixthRef;
        this.seventhRef = seventhRef;
        this.eighthRef = eighthRef;
        this.fourthFlag = fourthFlag;
        this.ninthRef = ninthRef;
        this.holder = holder;
        this.secondTask = secondTask;
    }
}
