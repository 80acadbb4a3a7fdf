// gap: generated declaration, not yet written
package unnamed;

public class InvoiceState extends unnamed.OrderRef {
    public java.lang.Object code;
    public java.lang.Object name;
    public InvoiceState(java.lang.Object a0, long a1, java.lang.Object a2) {
        super(a0, Long.valueOf(a1), a2);
    }
}
