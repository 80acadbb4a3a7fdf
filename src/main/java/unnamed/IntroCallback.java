// gap: generated declaration, not yet written
package unnamed;

public class IntroCallback {
    public <T> T proceed() {
        throw new UnsupportedOperationException("gap");
    }
}
