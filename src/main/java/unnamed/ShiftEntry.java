// gap: generated declaration, not yet written
package unnamed;

public class ShiftEntry {
    public java.lang.Object key;
}
