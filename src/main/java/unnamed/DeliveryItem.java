package unnamed;

/** A live delivery on the package screen: the courier's key and the delivery id. */
public final class DeliveryItem {
    public String courierKey;
    public String deliveryId;
}
