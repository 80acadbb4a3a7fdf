// gap: generated declaration, not yet written
package unnamed;

public class LabeledEntry {
    public java.lang.String label;
    public java.lang.Object value;
}
