/** A panel link of the kitchen screen: a panel path and its title. */
package unnamed;

public class PanelLink {
    public java.lang.String path;
    public java.lang.String title;
}
