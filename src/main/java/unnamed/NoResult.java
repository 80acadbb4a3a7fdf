// gap: generated declaration, not yet written
package unnamed;

public class NoResult {
    public static java.lang.Object INSTANCE;
}
