package unnamed;

/** An immutable triple (Kotlin's Triple); the files gave it several names (ValueTriple, InvoiceState). */
public class OrderRef {
    public final java.lang.Object first;
    public final java.lang.Object second;
    public final java.lang.Object third;

    public OrderRef(java.lang.Object first, java.lang.Object second, java.lang.Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
