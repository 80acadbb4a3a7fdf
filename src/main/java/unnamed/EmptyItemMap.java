// gap: generated declaration, not yet written
package unnamed;

public class EmptyItemMap {
    public static java.util.Map INSTANCE;
}
