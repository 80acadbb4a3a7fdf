// gap: generated declaration, not yet written
package unnamed;

public class CourierEntry {
    public static java.lang.Object id;
    public java.lang.String name;
    public java.lang.String phone;
    public java.lang.String type;
}
