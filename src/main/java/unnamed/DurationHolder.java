// gap: generated declaration, not yet written
package unnamed;

public class DurationHolder {
    public int count;
    public java.lang.Object element;
    public java.lang.Object minutes;
    public int value;
}
