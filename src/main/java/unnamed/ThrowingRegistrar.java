/*
 * Registers an ErrorType binding with JsonHelper once at class load and offers a single shared
 * encoder whose handleThrow always throws.
 */
package unnamed;

public final class ThrowingRegistrar implements EntryEncoder {
    public static final ThrowingRegistrar INSTANCE = new ThrowingRegistrar();

    static {
        Class<ErrorType> enumType = ErrorType.class;
        JsonHelper.register(JsonHelper.bind(enumType,
                JsonHelper.withLevel(JsonHelper.bind(enumType,
                        new TagRule(1)), 2)));

    }

    @Override
    public final void handleThrow(Object context, Object exception) {
        // The thrown exception is built from context alone; the exception argument is not used.
        throw ExceptionFactory.create(context);
    }
}
