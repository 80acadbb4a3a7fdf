/** The package row as the delete action names it; the same row as PackageRecord, which holds the fields. */
package unnamed;

public class PackageRow extends PackageRecord {
}
