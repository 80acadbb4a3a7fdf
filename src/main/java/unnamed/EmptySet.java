// gap: generated declaration, not yet written
package unnamed;

public class EmptySet {
    public static java.util.Set INSTANCE;
}
