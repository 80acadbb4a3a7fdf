/** Outcome of a sale or order save: the server record, or offline/queued state with its queue position. */
package unnamed;

public class SaveResult {
    public Object data;
    public boolean offline;
    public Object payload;
    public Object queuePosition;
    public boolean queued;
    public String saleId;
}
