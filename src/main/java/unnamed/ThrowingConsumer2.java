/*
 * An Encoder that registers an ErrorType factory with JsonHelper on class load; its accept always
 * throws.
 */
package unnamed;

public final class ThrowingConsumer2 implements Encoder {
    public static final ThrowingConsumer2 INSTANCE = new ThrowingConsumer2();

    static {
        JsonHelper.register(JsonHelper.wrap(ErrorType.class, new ErrorFactory(1)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw ExceptionFactory.createException(obj);
    }
}
