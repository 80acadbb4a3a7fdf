/*
 * Handles a click in the order till's table popup. The item id is -2 for the table plan, -1 for
 * removing the table, or an index into the activity's tables list.
 */
package unnamed;

import com.ixnolia.yonetici.SiparisKasasiActivity;

/** SiparisKasasiActivity's table popup: -1 removes the table, -2 opens the plan, else selects. */
public final class MenuItemListener implements android.widget.PopupMenu.OnMenuItemClickListener {
    public final Object first;

    public MenuItemListener(java.lang.Object first) {
        this.first = first;
    }

    @Override
    public final boolean onMenuItemClick(android.view.MenuItem item) {
        SiparisKasasiActivity activity = (SiparisKasasiActivity) this.first;
        int id = item.getItemId();
        if (id == -2) {
            activity.openScreen(com.ixnolia.yonetici.MasaPlaniActivity.class, "Masa planı");
            return true;
        }
        // -1 stores an empty tableId. Otherwise the id is an index, so id 3 stores
        // tables.get(3).id as text.
        activity.tableId = id == -1 ? "" : String.valueOf(((TableItem) activity.tables.get(id)).id);
        // A reservation keeps its order type; only a normal order switches to "masa".
        if (id >= 0 && !activity.reservation) activity.orderType = "masa";
        // Any old error is cleared before the top bar and cart are drawn again.
        activity.errorText = "";
        activity.renderTopBar();
        activity.renderCart();
        return true;
    }
}
