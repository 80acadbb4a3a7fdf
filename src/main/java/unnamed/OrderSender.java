// gap: generated declaration, not yet written
package unnamed;

public class OrderSender {
    public <T> T send(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
