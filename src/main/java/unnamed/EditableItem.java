// gap: generated declaration, not yet written
package unnamed;

public class EditableItem {
    public java.lang.Object current;
    public java.lang.Object original;
}
