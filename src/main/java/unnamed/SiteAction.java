// gap: generated declaration, not yet written
package unnamed;

public class SiteAction {
    public <T> T run() {
        throw new UnsupportedOperationException("gap");
    }
}
