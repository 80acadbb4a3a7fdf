// gap: generated declaration, not yet written
package unnamed;

public class Order {
    public java.lang.String address;
    public java.lang.String name;
    public java.lang.String note;
    public java.lang.String phone;
}
