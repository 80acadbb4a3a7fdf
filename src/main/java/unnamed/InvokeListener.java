package unnamed;

/** A SiparislerActivity button that runs the action it was given: "Ayrı ayrı öde" (kind 9), "Kapat" (10), "Tamam" (11). */
public final class InvokeListener implements Task {
    public final Object first;
    public final byte kind;

    public InvokeListener(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Every kind runs the action it was given; the kinds only tell the buttons apart.
        ((n10) this.first).invoke();
        return kotlin.Unit.INSTANCE;
    }
}
