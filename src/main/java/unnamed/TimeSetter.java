package unnamed;

/** IlanVerActivity's start (kind 0) or end (kind 1) time, set from the picker's hour and minute. */
public final class TimeSetter implements BiFunction {
    public final Object first;
    public final Object second;
    public final byte kind;

    public TimeSetter(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object apply(Object hour, Object minute) {
        throw new UnsupportedOperationException("gap");
    }
}
