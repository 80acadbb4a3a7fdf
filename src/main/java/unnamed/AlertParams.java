// gap: generated declaration, not yet written
package unnamed;

public class AlertParams {
    public java.lang.Object message;
    public static java.lang.Object title;
    public java.lang.Object view;
}
