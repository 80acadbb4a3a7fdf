/** A package row of the package screen: its id and detail. */
package unnamed;

public class PackageRecord {
    public String id;
    public Object detail;
}
