package com.ixnolia.yonetici;

/** A panel screen (AppUtils): its content is not yet written. */
public final class MasaPlaniActivity extends AppUtils {
    @Override
    public void setupScreen() {
        throw new UnsupportedOperationException("gap");
    }

    /** Class-init marker, read into unused locals. */
    public static final int MARKER = 0;
    /** Class-init marker, read into unused locals. */
    public static final int MODE = 0;
    public java.lang.Object areaName;
    public <T> T setTables(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
