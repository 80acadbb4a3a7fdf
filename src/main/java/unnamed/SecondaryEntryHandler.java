package unnamed;

/**
 * Handler that always throws for the given value.
 */
public final class SecondaryEntryHandler implements Encoder {
    public static final SecondaryEntryHandler INSTANCE;

    static {
        SecondaryEntryHandler secondaryEntryHandler = new SecondaryEntryHandler();
        INSTANCE = secondaryEntryHandler;
        Class<EntryMarker> entryClass = EntryMarker.class;
        Class<EntryMarker> entryClass2 = EntryMarker.class;
        JsonHelper.register(JsonHelper.ofEntryType(EntryMarker.class, JsonHelper.withEntryIndex(JsonHelper.ofEntryType(entryClass2, JsonHelper.withEntryIndex(JsonHelper.ofEntryType(entryClass, new EntryArgHolder(1)), 2)), 3)));
    }

    @Override
    public final void handle(Object value, Object target) {
        throw ExceptionFactory.failure(value);
    }
}
