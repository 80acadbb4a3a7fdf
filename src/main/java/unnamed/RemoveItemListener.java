/*
 * Removes one line, chosen by its index, from the cart state and saves the changed cart through
 * SiparislerActivity.saveCart, using the activity and the long value given at construction.
 */
package unnamed;

/** "kaldır" on a line of an incoming order in SiparislerActivity. */
public final class RemoveItemListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public RemoveItemListener(java.lang.Object first, int second, java.lang.Object third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        ((CartState) this.first).items.remove((int) (Integer) this.second);
        com.ixnolia.yonetici.SiparislerActivity.saveCart((com.ixnolia.yonetici.SiparislerActivity) this.third,
                (Long) this.fourth, (CartState) this.first);
        return kotlin.Unit.INSTANCE;
    }
}
