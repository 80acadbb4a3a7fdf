package unnamed;

/** The datatransport metrics uploader's state that MultiTask kind 1 reads: the event store whose counters it clears. */
public final class MetricsUploader {
    public EventStore eventStore;
}
