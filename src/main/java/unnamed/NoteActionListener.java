// gap: generated declaration, not yet written
package unnamed;

public class NoteActionListener implements android.content.DialogInterface.OnClickListener {
    public NoteActionListener(java.lang.Object a0, java.lang.Object a1, long a2, java.lang.Object a3) {
        throw new UnsupportedOperationException("gap");
    }
    public void onClick(android.content.DialogInterface a0, int a1) {
        throw new UnsupportedOperationException("gap");
    }
}
