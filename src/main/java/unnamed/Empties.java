// gap: generated declaration, not yet written
package unnamed;

public class Empties {
    public static java.lang.Object MAP;
}
