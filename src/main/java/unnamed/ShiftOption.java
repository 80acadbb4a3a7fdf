// gap: generated declaration, not yet written
package unnamed;

public class ShiftOption {
    public static java.lang.Object value;
}
