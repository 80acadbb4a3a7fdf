/*
 * An Encoder whose accept never completes normally. Loading the class registers, through
 * JsonHelper, a Marker binding wrapped by withRetry with 2.
 */
package unnamed;

public final class RegisteredThrowingConsumer implements Encoder {
    public static final RegisteredThrowingConsumer INSTANCE = new RegisteredThrowingConsumer();

    static {
        Class<Marker> cls = Marker.class;
        JsonHelper.register(JsonHelper.bind(Marker.class, JsonHelper.withRetry(JsonHelper.bind(cls, new ArgHolder(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw ExceptionFactory.createException(obj);
    }
}
