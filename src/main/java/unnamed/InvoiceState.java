package unnamed;

/** The order-till's invoice target (kind, id, label): the same triple as OrderRef, built with a long id. */
public final class InvoiceState extends OrderRef {
    public InvoiceState(String source, long id, String label) {
        super(source, Long.valueOf(id), label);
    }
}
