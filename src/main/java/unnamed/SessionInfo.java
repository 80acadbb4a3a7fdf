/** A delivery row of the package screen: id, bill number, platform and its external id, courier phone. */
package unnamed;

public class SessionInfo {
    public java.lang.String adisyonNo;
    public java.lang.String courierPhone;
    public java.lang.String externalId;
    public java.lang.String id;
    public java.lang.String platform;
}
