/*
 * Provides a singleton Encoder whose fail method always throws the exception that
 * ExceptionFactory.forValue builds from its first argument. Its static block builds a nested
 * Marker schema once, when the class loads.
 */
package unnamed;

public final class ErrorThrowingHandler
implements Encoder {
    public static final ErrorThrowingHandler INSTANCE = new ErrorThrowingHandler();

    static {
        Class<Marker> markerType = Marker.class;
        Class<Marker> outerMarkerType = Marker.class;
        SchemaBuilder.build(SchemaBuilder.with(Marker.class,
                SchemaBuilder.tag(SchemaBuilder.with(outerMarkerType,
                        SchemaBuilder.tag(SchemaBuilder.with(markerType, new ArgHolder(1)), 2)), 3)));
    }

    @Override
    public final void fail(Object object, Object object2) {
        // The second argument is ignored, and the method never returns normally.
        throw ExceptionFactory.forValue(object);
    }
}
