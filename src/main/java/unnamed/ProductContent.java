// gap: generated declaration, not yet written
package unnamed;

public class ProductContent {
    public java.lang.Object description;
    public java.lang.String name;
    public java.lang.Object primaryText;
    public java.lang.Object secondaryText;
}
