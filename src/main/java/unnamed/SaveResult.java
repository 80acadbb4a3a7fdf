// gap: generated declaration, not yet written
package unnamed;

public class SaveResult {
    public java.lang.Object data;
    public boolean offline;
    public java.lang.Object payload;
    public java.lang.Object queuePosition;
    public boolean queued;
    public java.lang.String saleId;
}
