// gap: generated declaration, not yet written
package unnamed;

public class GuideEntry {
    public java.lang.Object key;
}
