/** The product being edited on the product screen: the fields the editor sends back. */
package unnamed;

import java.util.ArrayList;

public class ProductUpdate {
    public String category;
    public ArrayList extras;
    public Long id;
    public ArrayList ingredients;
    public String prepMinutes;
    public String station;
    public String subCategory;
    public String title;
}
