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
        throw new UnsupportedOperationException("gap");
    }
}
