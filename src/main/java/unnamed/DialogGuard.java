// gap: generated declaration, not yet written
package unnamed;

public class DialogGuard {
    public static java.lang.Object dialogShown;
}
