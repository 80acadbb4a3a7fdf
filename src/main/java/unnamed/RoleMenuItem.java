// gap: generated declaration, not yet written
package unnamed;

public class RoleMenuItem {
    public java.lang.String key;
    public java.lang.Object label;
}
