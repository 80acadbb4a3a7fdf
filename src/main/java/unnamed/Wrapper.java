package unnamed;

/**
 * A package of PaketYonetimActivity's pool (key: its id in havuz, also read as packageId) with the
 * fields sent when it is handed on; MapValueMapper kind 24 reads its value. ticketNo is the adisyon
 * number (sent as adisyonNo, shown by CartLoader 16's take-back prompt), receiptNo the fiş number.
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
    public String ticketNo;
    public Object total;
    public Object value;
}
