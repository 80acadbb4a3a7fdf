// gap: generated declaration, not yet written
package unnamed;

public class ActionResult {
    public static boolean ok;
}
