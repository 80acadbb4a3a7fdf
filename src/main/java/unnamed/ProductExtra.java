/** A product extra as listed on the product screen. */
package unnamed;

public class ProductExtra {
    public String name;
}
