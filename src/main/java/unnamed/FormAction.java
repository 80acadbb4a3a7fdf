package unnamed;

/**
 * Merged confirm lambda of a FormDialog: kind 1 reads the current-payment application form
 * (period, cut-off day, payment day, title, tax number) of the settings screen.
 */
public final class FormAction implements Callback3 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final byte kind;

    public FormAction(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.kind = kind;
    }

    @Override
    public Object a(Object handle) {
        throw new UnsupportedOperationException("gap");
    }
}
