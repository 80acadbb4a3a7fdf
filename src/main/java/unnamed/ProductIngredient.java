/** An ingredient row of the product editor: name, amount, type and its priced options (ProductOption). */
package unnamed;

import java.util.ArrayList;

public class ProductIngredient {
    public String amount;
    public String name;
    public ArrayList options;
    public String type;
}
