/** Editable texts of a product row: name and description, and the two texts the field editors write. */
package unnamed;

public class ProductContent {
    public String description;
    public String name;
    public String primaryText;
    public String secondaryText;
}
