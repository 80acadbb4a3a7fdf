package unnamed;

/** The datatransport library's WorkInitializer (a library piece): its event store and upload scheduler. */
public final class WorkInitializer {
    public RequestBuilder scheduler;
    public EventStore store;
}
