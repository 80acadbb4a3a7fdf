/*
 * Singleton Encoder whose handle call throws the exception that ExceptionFactory.failure builds
 * from the value; the target is ignored. Its static initializer registers with JsonHelper a value
 * that nests ofEntryType over EntryMarker.class three times, wrapping EntryArgHolder(1) with entry
 * indices 2 and then 3.
 */
package unnamed;

/**
 * Handler that always throws for the given value.
 */
public final class PrimaryEntryHandler implements Encoder {
    public static final PrimaryEntryHandler INSTANCE;

    static {
        PrimaryEntryHandler primaryEntryHandler = new PrimaryEntryHandler();
        INSTANCE = primaryEntryHandler;
        Class<EntryMarker> entryClass = EntryMarker.class;
        Class<EntryMarker> entryClass2 = EntryMarker.class;
        JsonHelper.register(JsonHelper.ofEntryType(EntryMarker.class, JsonHelper.withEntryIndex(JsonHelper.ofEntryType(entryClass2, JsonHelper.withEntryIndex(JsonHelper.ofEntryType(entryClass, new EntryArgHolder(1)), 2)), 3)));
    }

    @Override
    public final void handle(Object value, Object target) {
        throw ExceptionFactory.failure(value);
    }
}
