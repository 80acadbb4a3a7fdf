// gap: generated declaration, not yet written
package unnamed;

public class h23 {
    public static unnamed.h23 f;
}
