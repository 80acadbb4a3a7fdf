// gap: generated declaration, not yet written
package unnamed;

public class PanelState {
    public java.lang.Object addedViews;
    public java.lang.Object allowedPaths;
    public java.lang.Object allowedTypes;
    public java.lang.Object data;
}
