// gap: generated declaration, not yet written
package unnamed;

public class MetricsUploader {
    public static unnamed.EventStore eventStore;
}
