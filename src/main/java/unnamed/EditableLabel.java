// gap: generated declaration, not yet written
package unnamed;

public class EditableLabel {
    public java.lang.Object text;
}
