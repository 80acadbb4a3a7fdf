package unnamed;

/**
 * A package of PaketYonetimActivity's pool (key: its id in havuz, also read as packageId) with the
 * fields sent when it is handed on; MapValueMapper kind 24 reads its value.
 */
public final class Wrapper {
    public Object address;
    public String courierName;
    public Object customerName;
    public Object items;
    public String key;
    public Object note;
    public Object orderNo;
    public String packageId;
    public Object phone;
    public Object platform;
    public Object receiptNo;
    public Object ticketNo;
    public Object total;
    public Object value;
}
