/** A permission switch of a role: its key, the label shown, and whether it stays off unless granted. */
package unnamed;

public class PermissionOption extends RoleMenuItem {
    public final boolean restricted;

    public PermissionOption(String key, String label, boolean restricted) {
        super(key, label);
        this.restricted = restricted;
    }
}
