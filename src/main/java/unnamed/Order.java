/** A saved customer record of the order till: phone, name, address and note. */
package unnamed;

public class Order {
    public java.lang.String address;
    public java.lang.String name;
    public java.lang.String note;
    public java.lang.String phone;
}
