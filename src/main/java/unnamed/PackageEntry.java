/** One condition of a conditional tree write: a path (key), the value it must hold, and a third slot. */
package unnamed;

public class PackageEntry {
    public final String key;
    public final Object value;
    public final Object extra;

    public PackageEntry(String key, Object value, Object extra) {
        this.key = key;
        this.value = value;
        this.extra = extra;
    }
}
