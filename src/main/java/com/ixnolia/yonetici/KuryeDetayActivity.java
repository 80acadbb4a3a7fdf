package com.ixnolia.yonetici;

/** A screen of its own layout (ActivityContext): its content is not yet written. */
public final class KuryeDetayActivity extends unnamed.ActivityContext {
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("gap");
    }

    /** Class-init marker, read into unused locals. */
    public static final int CLASS_FLAG = 0;
    /** Class-init marker, read into unused locals. */
    public static final int MARKER = 0;
    public java.lang.String firmaKodu;
    public java.lang.String kuryeTel;
    public boolean ownCourier;
    /** Edits not yet saved, by field. */
    public final java.util.Map pendingChanges = new java.util.LinkedHashMap();
    /** Class-init marker, read into unused locals. */
    public static final int stabilityFlags = 0;
    public java.util.Map statusMap;
    public int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5F);
    }
    public <T> T refresh() {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T refreshRange(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T reload() {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T withTime(java.lang.Object a0, int a1, int a2) {
        throw new UnsupportedOperationException("gap");
    }
}
