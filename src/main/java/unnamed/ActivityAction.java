package unnamed;

/** SiparislerActivity's "Tamamlananlar" toggle (kind 16). */
public final class ActivityAction implements Task {
    public final Object first;
    public final byte kind;

    public ActivityAction(java.lang.Object first, byte kind) {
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
