// gap: generated declaration, not yet written
package unnamed;

public class SessionConfig {
    public static java.util.Set ROLES;
}
