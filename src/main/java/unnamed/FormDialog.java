// gap: generated declaration, not yet written
package unnamed;

public class FormDialog {
    public FormDialog(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T addChoice(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T addNote(int a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T addTextField(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, int a5) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T showDialog(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, int a5) {
        throw new UnsupportedOperationException("gap");
    }
}
