/*
 * Encoder singleton whose reject always throws the exception from ExceptionFactory.unsupported for
 * the first argument. The static block runs one JsonHelper build when the class is first
 * initialized.
 */
package unnamed;

/** Encoder that rejects every value. */
public final class ConverterRegistration implements Encoder {
    public static final ConverterRegistration INSTANCE = new ConverterRegistration();

    static {
        Class<Marker> innerType = Marker.class;
        Class<Marker> middleType = Marker.class;
        JsonHelper.build(JsonHelper.ofType(Marker.class, JsonHelper.withIndex(JsonHelper.ofType(middleType, JsonHelper.withIndex(JsonHelper.ofType(innerType, new ArgHolder(1)), 2)), 3)));
    }

    @Override
    public final void reject(Object obj, Object obj2) {
        // The second argument is ignored.
        throw ExceptionFactory.unsupported(obj);
    }
}
