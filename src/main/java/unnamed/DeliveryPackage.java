package unnamed;

/** A package out on the road: the courier's name and the receipt (adisyon) number. */
public final class DeliveryPackage {
    public String courierName;
    public String receiptNo;
}
