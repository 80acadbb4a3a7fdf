// gap: generated declaration, not yet written
package unnamed;

public class b3 {
    public static java.lang.Object d;
    public java.lang.Object f;
}
