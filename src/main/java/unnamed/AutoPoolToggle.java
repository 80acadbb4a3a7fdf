package unnamed;

/** The "Oto havuz" chip in SiparislerActivity (kind 2). */
public final class AutoPoolToggle implements Task {
    public final Object first;
    public final Object second;
    public final byte kind;

    public AutoPoolToggle(java.lang.Object first, boolean second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
