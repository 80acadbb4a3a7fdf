// gap: generated declaration, not yet written
package unnamed;

public class Unit {
    public static unnamed.Unit INSTANCE;
}
