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
     * 0 or 1, set by whichever constructor was used.
     */
    public final byte kind;
    public final LoadState toggled;
    public final LinearLayout container;
    public final Map values;
    public final LoadState firstFlag;
    public final SiparislerActivity activity;
    public final DialogHolder firstRef;
    public final boolean enabled;
    public final LoadState secondFlag;
    public final Double amount;
    public final FilterState filter;
    public final Set selection;
    public final LoadState thirdFlag;
    public final List firstList;
    public final LoadState fourthFlag;
    public final List secondList;
    public final DialogHolder secondRef;
    public final DialogHolder thirdRef;
    public final DialogHolder fourthRef;
    public final Task firstTask;
    public final DialogHolder fifthRef;
    public final DialogHolder sixthRef;
    public final DialogHolder seventhRef;
    public final DialogHolder eighthRef;
    public final DialogHolder ninthRef;
    public final ValueHolder holder;
    public final Task secondTask;

    /**
     * Kind 0. Parameters follow the order renderOrders takes them in, minus toggled: thirdFlag
     * comes before firstList, and fourthFlag before secondList.
     */
    public FilterToggleListener(LoadState toggled, LinearLayout container, Map values, LoadState firstFlag,
            SiparislerActivity activity, DialogHolder firstRef, boolean enabled, LoadState secondFlag, Double amount,
            FilterState filter, Set selection, LoadState thirdFlag, List firstList, LoadState fourthFlag,
            List secondList, DialogHolder secondRef, DialogHolder thirdRef, DialogHolder fourthRef, Task firstTask,
            DialogHolder fifthRef, DialogHolder sixthRef, DialogHolder seventhRef, DialogHolder eighthRef,
            DialogHolder ninthRef, ValueHolder holder, Task secondTask) {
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
                LoadState toggled = this.toggled;
                // XOR with true negates the shared LoadState in place, so the redraw and every
                // other holder of the object see the new value.
                toggled.value ^= true;
                // Kind 0 passes toggled 23rd, thirdFlag 12th and fourthFlag 14th. All these flags
                // share the LoadState type, so the compiler cannot catch a swapped position. A
                // swap would make a click flip a different flag than the one this listener belongs
                // to.
                SiparislerActivity.renderOrders(firstFlag, firstRef, values, container, activity, secondRef, enabled,
                        secondFlag, amount, filter, selection, thirdFlag, firstList, fourthFlag, secondList, thirdRef,
                        fourthRef, firstTask, fifthRef, sixthRef, seventhRef, eighthRef, toggled, ninthRef, holder,
                        secondTask);
                return;
            }
            default: {
                LoadState toggled = this.toggled;
                toggled.value ^= true;
                // Kind 1 passes toggled 12th, where kind 0 passes thirdFlag. It also moves
                // thirdFlag to 14th and fourthFlag to 23rd.
                SiparislerActivity.renderOrders(firstFlag, firstRef, values, container, activity, secondRef, enabled,
                        secondFlag, amount, filter, selection, toggled, firstList, thirdFlag, secondList, thirdRef,
                        fourthRef, firstTask, fifthRef, sixthRef, seventhRef, eighthRef, fourthFlag, ninthRef, holder,
                        secondTask);
                return;
            }
        }
    }

    /**
     * Kind 1. The parameter order differs from the kind 0 constructor: firstList comes before
     * thirdFlag, and fourthFlag follows eighthRef. This again mirrors the renderOrders call minus
     * toggled.
     */
    public FilterToggleListener(LoadState toggled, LinearLayout container, Map values, LoadState firstFlag,
            SiparislerActivity activity, DialogHolder firstRef, boolean enabled, LoadState secondFlag, Double amount,
            FilterState filter, Set selection, List firstList, LoadState thirdFlag, List secondList,
            DialogHolder secondRef, DialogHolder thirdRef, DialogHolder fourthRef, Task firstTask,
            DialogHolder fifthRef, DialogHolder sixthRef, DialogHolder seventhRef, DialogHolder eighthRef,
            LoadState fourthFlag, DialogHolder ninthRef, ValueHolder holder, Task secondTask) {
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
