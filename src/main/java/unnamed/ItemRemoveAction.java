package unnamed;

/** "çıkar" on an open-account line in MasalarActivity (kind 0). */
public final class ItemRemoveAction implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public ItemRemoveAction(java.lang.Object first, long second, int third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
