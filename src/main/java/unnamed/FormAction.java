// gap: generated declaration, not yet written
package unnamed;

public class FormAction {
    public FormAction(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, java.lang.Object a5, byte a6) {
        throw new UnsupportedOperationException("gap");
    }
}
