// gap: generated declaration, not yet written
package unnamed;

public class ProductUpdate {
    public String category;
    public java.util.ArrayList extras;
    public java.lang.Long id;
    public java.util.ArrayList ingredients;
    public java.lang.Object prepMinutes;
    public java.lang.Object station;
    public java.lang.Object subCategory;
    public java.lang.Object title;
}
