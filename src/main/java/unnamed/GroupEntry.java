// gap: generated declaration, not yet written
package unnamed;

public class GroupEntry {
    public java.lang.String name;
}
