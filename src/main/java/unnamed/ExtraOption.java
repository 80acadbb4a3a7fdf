package unnamed;

/** A priced choice of a till product: an ingredient choice or a paid extra. */
public final class ExtraOption {
    public final String name;
    public final double price;

    public ExtraOption(String name, double price) {
        this.name = name;
        this.price = price;
    }
}
