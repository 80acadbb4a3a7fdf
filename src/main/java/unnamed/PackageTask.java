// gap: generated declaration, not yet written
package unnamed;

public class PackageTask {
    public <T> T run() {
        throw new UnsupportedOperationException("gap");
    }
}
