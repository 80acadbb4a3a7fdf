package unnamed;

/** SiparisKasasiActivity's table popup: -1 removes the table, -2 opens the plan, else selects. */
public final class MenuItemListener implements android.widget.PopupMenu.OnMenuItemClickListener {
    public final Object first;

    public MenuItemListener(java.lang.Object first) {
        this.first = first;
    }

    @Override
    public final boolean onMenuItemClick(android.view.MenuItem item) {
        throw new UnsupportedOperationException("gap");
    }
}
