// gap: generated declaration, not yet written
package unnamed;

public class FlagHolder {
    public java.lang.Object value;
}
