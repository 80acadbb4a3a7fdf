package com.ixnolia.yonetici;

/** A panel screen (AppUtils): its content is not yet written. */
public final class RehberActivity extends AppUtils {
    @Override
    public void setupScreen() {
        throw new UnsupportedOperationException("gap");
    }

    /** Class-init marker, read into unused locals. */
    public static final int STATE = 0;
    public java.util.Set selectedIds;
    public android.widget.TextView suggestionInput;
    public <T> T openEntry(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T refreshList() {
        throw new UnsupportedOperationException("gap");
    }
}
