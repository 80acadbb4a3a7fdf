// gap: generated declaration, not yet written
package unnamed;

public class TableDrawing {
    public java.lang.Object id;
}
