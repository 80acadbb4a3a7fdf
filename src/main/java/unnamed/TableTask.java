// gap: generated declaration, not yet written
package unnamed;

public class TableTask {
    public <T> T run() {
        throw new UnsupportedOperationException("gap");
    }
}
