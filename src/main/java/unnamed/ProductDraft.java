// gap: generated declaration, not yet written
package unnamed;

public class ProductDraft {
    public java.lang.String name;
}
