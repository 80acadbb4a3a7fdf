package unnamed;

/** A value made once, on first use, by its initializer (Kotlin's lazy). */
public final class LazyValue {
    private n10 initializer;
    private Object value;

    public LazyValue(n10 initializer) {
        this.initializer = initializer;
    }

    public final Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }

    public final Object get() {
        return getValue();
    }
}
