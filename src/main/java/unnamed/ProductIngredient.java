// gap: generated declaration, not yet written
package unnamed;

public class ProductIngredient {
    public java.lang.Object amount;
    public static java.lang.Object name;
    public java.util.ArrayList options;
    public java.lang.String type;
}
