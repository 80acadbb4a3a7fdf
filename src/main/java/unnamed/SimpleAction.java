package unnamed;

/** A merged lambda that captures nothing (kind 19: the package-assign dialog's last action). */
public final class SimpleAction {
    public final byte kind;

    public SimpleAction(byte kind) {
        this.kind = kind;
    }
}
