/*
 * Encoder whose accept always throws the exception from ExceptionFactory.forValue. Its static
 * initializer registers a five-level wrapped chain with JsonHelper when the class loads.
 */
package unnamed;

public final class ThrowingHandler implements Encoder {
    public static final ThrowingHandler INSTANCE = new ThrowingHandler();

    static {
        Class<Marker> clazz = Marker.class;
        Class<Marker> clazz2 = Marker.class;
        Class<Marker> clazz3 = Marker.class;
        Class<Marker> clazz4 = Marker.class;
        // Innermost ArgHolder(1) is wrapped five times, with versions 2, 3, 4 and 5 applied
        // between the wraps, outermost last.
        JsonHelper.register(
                JsonHelper.wrap(Marker.class, JsonHelper.withVersion(JsonHelper.wrap(clazz, JsonHelper.withVersion(JsonHelper.wrap(clazz2, JsonHelper.withVersion(JsonHelper.wrap(clazz3, JsonHelper.withVersion(JsonHelper.wrap(clazz4, new ArgHolder(1)), 2)), 3)), 4)), 5))
        );
    }

    @Override
    public final void accept(Object value, Object other) {
        throw ExceptionFactory.forValue(value);
    }
}
