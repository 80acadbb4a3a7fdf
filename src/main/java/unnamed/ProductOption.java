// gap: generated declaration, not yet written
package unnamed;

public class ProductOption {
    public static java.lang.Object name;
    public java.lang.Object price;
}
