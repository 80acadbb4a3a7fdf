/*
 * An Encoder whose handle method always throws the exception that ExceptionFactory.create builds
 * from the first argument. One shared INSTANCE is kept.
 */
package unnamed;

public final class UnsupportedOperationHandler implements Encoder {

    @Override
    public final void handle(Object obj, Object obj2) {
        // The second argument is ignored.
        throw ExceptionFactory.create(obj);
    }

    static {
        JsonHelper.build(JsonHelper.annotate(Marker.class, JsonHelper.withTag(JsonHelper.annotate(Marker.class, JsonHelper.withTag(JsonHelper.annotate(Marker.class, JsonHelper.withTag(JsonHelper.annotate(Marker.class, JsonHelper.withTag(JsonHelper.annotate(Marker.class, JsonHelper.withTag(JsonHelper.annotate(Marker.class, new ArgHolder(1)), 2)), 3)), 4)), 5)), 6)));
    }

    public static final UnsupportedOperationHandler INSTANCE = new UnsupportedOperationHandler();
}
