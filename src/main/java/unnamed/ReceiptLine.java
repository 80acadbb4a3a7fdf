package unnamed;

/** A line of a printed receipt: name, quantity and unit price (null when unknown). */
public final class ReceiptLine {
    public final String name;
    public final double quantity;
    public final Double price;

    public ReceiptLine(String name, double quantity, Double price) {
        this.name = name;
        this.quantity = quantity;
        this.price = price;
    }
}
