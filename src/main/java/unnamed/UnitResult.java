// gap: generated declaration, not yet written
package unnamed;

public class UnitResult {
    public static unnamed.UnitResult INSTANCE;
}
