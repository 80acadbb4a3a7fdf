// gap: generated declaration, not yet written
package unnamed;

public class SummaryItem {
    public java.lang.Object amount;
}
