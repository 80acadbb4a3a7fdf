/** Outcome of a till payment: whether it was queued offline, and how many payments wait in the queue. */
package unnamed;

public class PaymentResult {
    public int pendingCount;
    public boolean queued;
}
