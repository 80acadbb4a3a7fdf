// gap: generated declaration, not yet written
package unnamed;

public class DeliveryPackage {
    public java.lang.String courierName;
    public java.lang.String receiptNo;
}
