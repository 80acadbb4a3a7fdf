// gap: generated declaration, not yet written
package unnamed;

public class IntValueRef {
    public java.lang.Object element;
}
