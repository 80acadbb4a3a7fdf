/*
 * Popup menu on top of mg0 that builds its list as a kk0 with itself as the hover listener. Its f
 * and j menu callbacks are passed on to menuListener when one is set.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

public final class HoverPopupMenu extends mg0 implements wj0 {
    /**
     * Optional; while it is null, f and j calls are dropped without effect.
     */
    public x30 menuListener;

    public HoverPopupMenu(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    @Override
    public final tt a(Context context, boolean flag) {
        // Passing this as the hover listener lets the list report back through this object.
        kk0 listView = new kk0(context, flag);
        listView.setHoverListener(this);
        return listView;
    }

    @Override
    public final void f(tj0 menu, MenuItem menuItem) {
        x30 listener = this.menuListener;
        if (listener != null) {
            listener.f(menu, menuItem);
        }
    }

    @Override
    public final void j(tj0 menu, xj0 item) {
        x30 listener = this.menuListener;
        if (listener != null) {
            listener.j(menu, item);
        }
    }
}
