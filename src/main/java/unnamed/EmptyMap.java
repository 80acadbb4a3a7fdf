// gap: generated declaration, not yet written
package unnamed;

public class EmptyMap {
    public static java.util.Map INSTANCE;
}
