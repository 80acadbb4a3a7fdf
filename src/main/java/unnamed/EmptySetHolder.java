// gap: generated declaration, not yet written
package unnamed;

public class EmptySetHolder {
    public static java.util.Set EMPTY;
}
