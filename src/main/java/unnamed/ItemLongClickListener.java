package unnamed;

import com.ixnolia.yonetici.OzetActivity;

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
        // The typed quantity replaces the line's; zero or less removes it (CartLoader kind 15).
        OzetActivity activity = (OzetActivity) this.first;
        CartItem item = (CartItem) this.second;
        activity.showInputDialog(item.name, "Adet", OzetActivity.formatAmount(item.quantity), true, "Tamam", new CartLoader(item, activity, (byte) 15));
        return true;
    }
}
