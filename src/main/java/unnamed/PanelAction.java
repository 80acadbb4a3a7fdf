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
        throw new UnsupportedOperationException("gap");
    }
}
