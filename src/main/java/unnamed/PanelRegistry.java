/** Registry of the panel sections PatronActivity knows; read at start only to load the class. */
package unnamed;

public class PanelRegistry {
    public static java.util.Set panels;
}
