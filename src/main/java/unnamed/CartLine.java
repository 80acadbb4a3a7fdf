package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A line of the order till's basket: a product, its quantity (1-99), the chosen ingredient
 * options (name to choice) and the chosen extras.
 */
public final class CartLine {
    public final int id;
    public final TillProduct product;
    public int quantity;
    public final LinkedHashMap selections;
    public final ArrayList extras;

    public CartLine(int id, TillProduct product, int quantity) {
        this(id, product, quantity, new LinkedHashMap(), new ArrayList());
    }

    public CartLine(int id, TillProduct product, int quantity, Map selections, List extras) {
        this.id = id;
        this.product = product;
        this.quantity = quantity;
        this.selections = new LinkedHashMap(selections);
        this.extras = new ArrayList(extras);
    }
}
