// gap: generated declaration, not yet written
package unnamed;

public class EmptyEntries {
    public static java.util.Map INSTANCE;
}
