// gap: generated declaration, not yet written
package unnamed;

public class NoValue {
    public static java.lang.Object INSTANCE;
}
