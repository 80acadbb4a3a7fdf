// gap: generated declaration, not yet written
package unnamed;

public class PendingCart {
    public java.util.Collection items;
    public java.util.Collection pendingTerms;
}
