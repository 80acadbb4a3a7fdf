package unnamed;

import java.util.List;

/**
 * A product as the order till shows it (from firma_urunleri and kasa_urunleri): id, name, price
 * (null when unknown), group, ingredient options, extras, image and today's sales.
 */
public final class TillProduct {
    public final long id;
    public final String name;
    public final Double price;
    public final String group;
    /** Ingredients with their choices (ProductOptions). */
    public final List options;
    /** Paid extras (ExtraOption). */
    public final java.util.ArrayList extras;
    public final String imageUrl;
    public final double sold;

    public TillProduct(long id, String name, Double price, String group, List options, java.util.ArrayList extras,
            String imageUrl, double sold) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.group = group;
        this.options = options;
        this.extras = extras;
        this.imageUrl = imageUrl;
        this.sold = sold;
    }
}
