/** A product being added on the product screen, before it is saved. */
package unnamed;

public class ProductDraft {
    public java.lang.String name;
}
