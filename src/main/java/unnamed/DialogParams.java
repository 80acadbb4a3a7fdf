// gap: generated declaration, not yet written
package unnamed;

public class DialogParams {
    public java.lang.Object message;
    public static java.lang.Object title;
}
