package unnamed;

/** SiparislerActivity: "↻ Yenile" (kind 18) and the loyalty panel's change action. */
public final class PanelAction implements Action {
    public final Object first;
    public final Object second;

    public PanelAction(java.lang.Object first, java.lang.Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // "↻ Yenile" (kind 18, given as the second argument) reloads the order.
        if (this.second instanceof Byte) {
            return ((Task) this.first).invoke();
        }
        // The loyalty panel's change: it asks for the lines it rewards.
        return this.first;
    }
}
