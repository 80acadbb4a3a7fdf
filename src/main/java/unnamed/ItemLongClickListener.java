package unnamed;

/** Long press on a cart row in OzetActivity: edit its quantity. */
public final class ItemLongClickListener implements android.view.View.OnLongClickListener {
    public final Object first;
    public final Object second;

    public ItemLongClickListener(java.lang.Object first, java.lang.Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onLongClick(android.view.View view) {
        throw new UnsupportedOperationException("gap");
    }
}
