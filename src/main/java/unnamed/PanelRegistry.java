// gap: generated declaration, not yet written
package unnamed;

public class PanelRegistry {
    public static java.util.Set panels;
}
