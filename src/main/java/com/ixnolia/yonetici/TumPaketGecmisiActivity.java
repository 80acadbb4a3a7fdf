package com.ixnolia.yonetici;

/** A screen of its own layout (ActivityContext): its content is not yet written. */
public final class TumPaketGecmisiActivity extends unnamed.ActivityContext {
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("gap");
    }

    /** Class-init marker, read into unused locals. */
    public static final int CLASS_FLAG = 0;
    /** Class-init marker, read into unused locals. */
    public static final int STATE = 0;
    public java.util.Set expandedIds;
    public java.lang.Object filterFrom;
    public java.lang.Object filterTo;
    public java.lang.Object page;
    public java.lang.Object query;
    public <T> T clearList() {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T loadNextPage() {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T reload() {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T render(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
