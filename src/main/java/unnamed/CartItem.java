package unnamed;

/** A line of OzetActivity's POS cart: the product's id, name and unit price, and the quantity. */
public final class CartItem {
    public final long id;
    public final String name;
    public final double price;
    public double quantity;

    public CartItem(long id, String name, double price, double quantity) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.quantity = quantity;
    }
}
