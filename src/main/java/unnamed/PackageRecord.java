// gap: generated declaration, not yet written
package unnamed;

public class PackageRecord {
    public java.lang.Object detail;
    public java.lang.Object id;
}
