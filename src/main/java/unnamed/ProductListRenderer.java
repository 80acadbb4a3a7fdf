/** Redraws the firm's product panel list (search, history, selection); rerun through its holder after each change. */
package unnamed;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.Map;

/**
 * Every reference the redraw needs is captured once in final fields. Anything that changes between
 * redraws must therefore change inside the referenced objects, not be replaced in this action.
 */
public final class ProductListRenderer implements Action {
    public final LinearLayout root;
    public final Activity activity;
    public final DialogHolder history;
    public final FlagHolder historyLoaded;
    public final DialogHolder shown;
    public final FlagHolder searching;
    public final EditText search;
    public final LinearLayout results;
    /**
     * Held by reference, so items added or removed elsewhere in the list show up on the next run
     * of this action.
     */
    public final ArrayList selected;
    public final Map firm;
    public final ViewAction back;
    public final float density;
    /**
     * Kept among the captured values, so the action holds the same render holder it can be rerun
     * through.
     */
    public final DialogHolder render;
    public final FlagHolder firstDraw;
    public final String key;
    public final String firmId;
    public final PanelContext panel;

    public ProductListRenderer(LinearLayout root, Activity activity, DialogHolder history, FlagHolder historyLoaded, DialogHolder shown, FlagHolder searching,
            EditText search, LinearLayout results, ArrayList selected, Map firm, ViewAction back, float density, DialogHolder render, FlagHolder firstDraw,
            String key, String firmId, PanelContext panel) {
        this.root = root;
        this.activity = activity;
        this.history = history;
        this.historyLoaded = historyLoaded;
        this.shown = shown;
        this.searching = searching;
        this.search = search;
        this.results = results;
        this.selected = selected;
        this.firm = firm;
        this.back = back;
        this.density = density;
        this.render = render;
        this.firstDraw = firstDraw;
        this.key = key;
        this.firmId = firmId;
        this.panel = panel;
    }
    @Override
    public Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
