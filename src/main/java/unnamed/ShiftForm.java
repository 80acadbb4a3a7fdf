// gap: generated declaration, not yet written
package unnamed;

public class ShiftForm {
    public java.lang.Object end;
    public java.lang.Object name;
    public java.lang.Object note;
    public java.lang.Object start;
}
