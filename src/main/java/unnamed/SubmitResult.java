// gap: generated declaration, not yet written
package unnamed;

public class SubmitResult {
    public java.lang.Object payload;
    public java.lang.Object queueInfo;
    public boolean queued;
}
