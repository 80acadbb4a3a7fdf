// gap: generated declaration, not yet written
package unnamed;

public class ProductExtra {
    public java.lang.Object name;
}
