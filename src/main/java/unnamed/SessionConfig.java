/** Session settings of the login role; ROLES is read at start only to load the class. */
package unnamed;

public class SessionConfig {
    public static java.util.Set ROLES;
}
