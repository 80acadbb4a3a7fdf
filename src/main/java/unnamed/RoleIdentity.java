/** The signed-in role and its stored code (e.g. "yonetici" and the saved patron code). */
package unnamed;

public class RoleIdentity {
    public final String role;
    public final String code;

    public RoleIdentity(String role, String code) {
        this.role = role;
        this.code = code;
    }
}
