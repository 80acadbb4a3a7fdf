// gap: generated declaration, not yet written
package unnamed;

public class ChannelCallback {
    public ChannelCallback(java.lang.Object a0, byte a1) {
        throw new UnsupportedOperationException("gap");
    }
}
