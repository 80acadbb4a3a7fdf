package unnamed;

/** OzetActivity: a keypad key (kind 0) and a category chip (kind 1). */
public final class KeypadClickListener implements Task {
    public final Object first;
    public final Object second;
    public final byte kind;

    public KeypadClickListener(java.lang.Object first, java.lang.Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
