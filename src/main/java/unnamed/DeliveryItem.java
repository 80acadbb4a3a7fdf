// gap: generated declaration, not yet written
package unnamed;

public class DeliveryItem {
    public java.lang.String courierKey;
    public java.lang.String deliveryId;
}
