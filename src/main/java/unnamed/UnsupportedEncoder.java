/*
 * Encoder whose encode throws the exception that ExceptionFactory.unexpectedValue builds for the
 * given value. The static block builds a descriptor from four nested tagged properties and keeps
 * no reference to it.
 */
package unnamed;

public final class UnsupportedEncoder implements Encoder {
    public static final UnsupportedEncoder INSTANCE = new UnsupportedEncoder();

    static {
        JsonHelper.descriptor(JsonHelper.withProperty(Marker.class, JsonHelper.withTag(JsonHelper.withProperty(Marker.class, JsonHelper.withTag(JsonHelper.withProperty(Marker.class, JsonHelper.withTag(JsonHelper.withProperty(Marker.class, new ArgHolder(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw ExceptionFactory.unexpectedValue(obj);
    }
}
