package com.ixnolia.yonetici;

/** A screen of its own layout (ActivityContext): its content is not yet written. */
public final class IlanVerActivity extends unnamed.ActivityContext {
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("gap");
    }

    /** Class-init marker, read into unused locals. */
    public static final int CLASS_FLAG = 0;
    /** Class-init marker, read into unused locals. */
    public static final int CLASS_INIT = 0;
    /** Class-init marker, read into unused locals. */
    public static final int DEFAULT_VALUE = 0;
    /** Class-init marker, read into unused locals. */
    public static final int MARKER = 0;
    /** Class-init marker, read into unused locals. */
    public static final int ZERO = 0;
    public java.util.List districts;
    public java.util.Collection<String> firstList;
    public java.util.List neighborhoods;
    public java.util.Collection<String> secondList;
    public static <T> T applySearch(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, java.lang.Object a5) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T fill(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T refresh() {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T reload() {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T renderFirstList() {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T renderSecondList() {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T resetNeighborhood() {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T resetSelection() {
        throw new UnsupportedOperationException("gap");
    }
}
