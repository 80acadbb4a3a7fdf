// gap: generated declaration, not yet written
package unnamed;

public class PaymentResult {
    public java.lang.Object pendingCount;
    public boolean queued;
}
