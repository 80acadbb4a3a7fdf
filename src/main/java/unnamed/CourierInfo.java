// gap: generated declaration, not yet written
package unnamed;

public class CourierInfo {
    public java.lang.String id;
}
