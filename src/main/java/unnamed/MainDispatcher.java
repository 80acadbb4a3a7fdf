package unnamed;

/** A merged dispatcher lambda; MainExecutor2 builds kind 6 and pairs it with the main looper. */
public final class MainDispatcher {
    public final byte kind;

    public MainDispatcher(byte kind) {
        this.kind = kind;
    }
}
