// gap: generated declaration, not yet written
package unnamed;

public class PanelLink {
    public java.lang.String path;
    public java.lang.String title;
}
