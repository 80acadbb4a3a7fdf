package unnamed;

/**
 * Writes an edited amount back into a payment part ({name, amount} as a String[]); kind 28 is the
 * split-payment amount field of SiparislerActivity.
 */
public final class PartAmountSetter implements Callback {
    public final byte kind;
    public final String[] part;

    public PartAmountSetter(String[] part, byte kind) {
        this.kind = kind;
        this.part = part;
    }

    @Override
    public final Object invoke(Object value) {
        this.part[1] = (String) value;
        return Unit.INSTANCE;
    }
}
