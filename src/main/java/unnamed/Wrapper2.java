// gap: generated declaration, not yet written
package unnamed;

public class Wrapper2 {
    public java.lang.Object value;
}
