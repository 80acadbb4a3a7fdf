package unnamed;

/**
 * Writes a typed text into a Holder of SiparislerActivity's payment panel: cash given (kind 10),
 * tip (11), cover persons (12), cover price (13), service percent (14) and discount (15).
 */
public final class HolderSetter implements Callback {
    public final Holder first;
    public final byte kind;

    public HolderSetter(Holder first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object text) {
        this.first.value = (String) text;
        return kotlin.Unit.INSTANCE;
    }
}
