// gap: generated declaration, not yet written
package unnamed;

public class FilePickAction {
    public FilePickAction(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, byte a4) {
        throw new UnsupportedOperationException("gap");
    }
}
