/*
 * Encoder that never encodes: accept always throws the exception built by
 * ExceptionFactory.forValue. Loading the class registers one nested adapter chain with JsonHelper.
 */
package unnamed;

public final class ThrowingAdapter implements Encoder {
    public static final ThrowingAdapter INSTANCE = new ThrowingAdapter();

    static {
        Class<AdapterMarker> clazz = AdapterMarker.class;
        Class<AdapterMarker> clazz2 = AdapterMarker.class;
        // Innermost first: AdapterArg(1) is wrapped, given version 2, wrapped, given version 3,
        // then wrapped again.
        JsonHelper.register(
                JsonHelper.wrapAdapter(AdapterMarker.class, JsonHelper.withAdapterVersion(JsonHelper.wrapAdapter(clazz, JsonHelper.withAdapterVersion(JsonHelper.wrapAdapter(clazz2, new AdapterArg(1)), 2)), 3)
        ));
    }

    @Override
    public final void accept(Object value, Object other) {
        throw ExceptionFactory.forValue(value);
    }
}
