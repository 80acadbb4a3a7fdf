package com.ixnolia.yonetici;

/** A panel screen (AppUtils): its content is not yet written. */
public final class KiralamaActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/kiralama";
    }

    @Override
    public void setupScreen() {
        throw new UnsupportedOperationException("gap");
    }

    /** Class-init marker, read into unused locals. */
    public static final int MARKER = 0;
    public java.lang.Object customers;
    /** Class-init marker, read into unused locals. */
    public static final int initMarker = 0;
    public java.lang.Object screen;
    public java.lang.Object selectedId;
    /** Class-init marker, read into unused locals. */
    public static final int stabilityFlags = 0;
    public static <T> T handleResult(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T optionPairs(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T processFrom(int a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T renderCustomers() {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T renderItems(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T showChargeDialog(int a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T showRentalDialog(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T showResult(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T uploadNext(int a0, long a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, java.lang.Object a5, java.lang.Object a6) {
        throw new UnsupportedOperationException("gap");
    }
}
