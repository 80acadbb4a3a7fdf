package unnamed;

/** The name CartLoader gave LineOption, an ingredient of a till product with its choices. */
public class ProductOptions extends unnamed.LineOption {
    public ProductOptions(String name, String detail, String kind, java.util.List values) {
        super(name, detail, kind, values);
    }
}
