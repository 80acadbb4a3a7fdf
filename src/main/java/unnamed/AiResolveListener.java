package unnamed;

/** "Yapay zekâ ile çöz" on a free-text order in SiparislerActivity (kind 1). */
public final class AiResolveListener implements Task {
    public final Object first;
    public final Object second;
    public final byte kind;

    public AiResolveListener(java.lang.Object first, long second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
