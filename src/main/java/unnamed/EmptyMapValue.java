// gap: generated declaration, not yet written
package unnamed;

public class EmptyMapValue {
    public static java.util.Map INSTANCE;
}
