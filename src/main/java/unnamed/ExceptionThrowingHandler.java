/*
 * Singleton Encoder whose handle call throws the exception that ExceptionFactory.failure builds
 * from the value; the target is ignored. Loading the class registers with JsonHelper a value built
 * from Marker.class, ArgHolder(1) and index 2.
 */
package unnamed;

/**
 * Handler that always throws for the given value.
 */
public final class ExceptionThrowingHandler implements Encoder {
    public static final ExceptionThrowingHandler INSTANCE;

    static {
        ExceptionThrowingHandler exceptionThrowingHandler = new ExceptionThrowingHandler();
        INSTANCE = exceptionThrowingHandler;
        Class<Marker> markerClass = Marker.class;
        JsonHelper.register(JsonHelper.ofType(Marker.class, JsonHelper.withIndex(JsonHelper.ofType(markerClass, new ArgHolder(1)), 2)));
    }

    @Override
    public final void handle(Object value, Object target) {
        throw ExceptionFactory.failure(value);
    }
}
