package unnamed;

/** The cart total tap in OzetActivity (kind 2). */
public final class ViewClickListener implements Task {
    public final Object first;
    public final byte kind;

    public ViewClickListener(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    public void onClick(android.view.View a0) {
        throw new UnsupportedOperationException("gap");
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
