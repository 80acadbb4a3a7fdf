// gap: generated declaration, not yet written
package unnamed;

public class Wrapper {
    public java.lang.Object address;
    public java.lang.String courierName;
    public java.lang.Object customerName;
    public java.lang.Object items;
    public static java.lang.String key;
    public java.lang.Object note;
    public java.lang.Object orderNo;
    public java.lang.String packageId;
    public java.lang.Object phone;
    public java.lang.Object platform;
    public java.lang.Object receiptNo;
    public java.lang.Object ticketNo;
    public java.lang.Object total;
    public java.lang.Object value;
}
