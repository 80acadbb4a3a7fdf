/** A role's menu entry: its key and the label shown (PermissionOption adds whether it is restricted). */
package unnamed;

public class RoleMenuItem {
    public final String key;
    public final String label;

    public RoleMenuItem(String key, String label) {
        this.key = key;
        this.label = label;
    }
}
