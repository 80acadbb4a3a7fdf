// gap: generated declaration, not yet written
package unnamed;

public class DialogBuilder {
    public java.lang.Object params;
    public DialogBuilder(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T addCheckBox(java.lang.Object a0, boolean a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T addInput(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, int a5) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T addNote(int a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T addSelector(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T setItems(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T show() {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T show(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, int a5) {
        throw new UnsupportedOperationException("gap");
    }
}
