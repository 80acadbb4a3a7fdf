/*
 * The shared INSTANCE's encode never returns normally: it throws what ExceptionFactory.create
 * builds from the value. Loading the class runs JsonHelper.build over five nested Marker
 * properties tagged 2 to 5 around an ArgHolder(1).
 */
package unnamed;

public final class ServiceChainBinder implements Encoder {
    public static final ServiceChainBinder INSTANCE = new ServiceChainBinder();

    static {
        JsonHelper.build(JsonHelper.withProperty(Marker.class, JsonHelper.withTag(
                JsonHelper.withProperty(Marker.class, JsonHelper.withTag(
                        JsonHelper.withProperty(Marker.class, JsonHelper.withTag(
                                JsonHelper.withProperty(Marker.class, JsonHelper.withTag(
                                        JsonHelper.withProperty(Marker.class, new ArgHolder(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw ExceptionFactory.create(value);
    }
}
