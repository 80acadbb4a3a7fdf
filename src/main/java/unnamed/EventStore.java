// gap: generated declaration, not yet written
package unnamed;

public class EventStore {
    public unnamed.Clock clock;
    public <T> T getDatabase() {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T inTransaction(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
