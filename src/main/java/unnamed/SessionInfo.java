// gap: generated declaration, not yet written
package unnamed;

public class SessionInfo {
    public java.lang.String adisyonNo;
    public java.lang.String courierPhone;
    public java.lang.String externalId;
    public java.lang.String id;
    public java.lang.String platform;
}
