/** A priced option or extra row of the product editor. */
package unnamed;

public class ProductOption {
    public String name;
    public Object price;
}
