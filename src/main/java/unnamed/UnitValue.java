// gap: generated declaration, not yet written
package unnamed;

public class UnitValue {
    public static java.lang.Object INSTANCE;
}
