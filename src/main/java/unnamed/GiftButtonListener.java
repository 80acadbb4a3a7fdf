package unnamed;

import android.view.View;

/** Merged click lambda; kind 0 picks the gift product among the active products and shows it on the button. */
public final class GiftButtonListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public GiftButtonListener(Object first, Object second, Object third, Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 0: the active products by name; the choice goes to the holder and the button (DialogActionListener 1).
        com.ixnolia.yonetici.AyarlarActivity activity = (com.ixnolia.yonetici.AyarlarActivity) this.first;
        java.util.ArrayList products = (java.util.ArrayList) this.second;
        String[] names = new String[products.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(((java.util.Map) products.get(i)).get("ad"));
        }
        new android.app.AlertDialog.Builder(activity).setTitle("Hediye ürün")
                .setItems(names, new DialogActionListener((DialogHolder) this.third, activity, products, (android.widget.Button) this.fourth)).show();
    }
}
