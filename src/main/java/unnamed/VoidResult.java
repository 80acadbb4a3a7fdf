// gap: generated declaration, not yet written
package unnamed;

public class VoidResult {
    public static unnamed.VoidResult INSTANCE;
    public static java.lang.Object VALUE;
}
