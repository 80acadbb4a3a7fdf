// gap: generated declaration, not yet written
package unnamed;

public class DialogHolder extends unnamed.ShiftForm {
    public static java.lang.Object dialog;
    public java.lang.Object element;
    public java.lang.Object mode;
    public java.lang.Object section;
    public java.lang.Object value;
    public java.lang.Object yukle;
}
