package unnamed;

/** Edits a line of an incoming order in SiparislerActivity. */
public final class ItemEditListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ItemEditListener(java.lang.Object first, java.lang.Object second, long third, java.lang.Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public void onClick(android.view.View a0) {
        throw new UnsupportedOperationException("gap");
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
