package com.ixnolia.yonetici;

/** A screen of its own layout (ActivityContext): its content is not yet written. */
public final class StokSatinAlmaActivity extends unnamed.ActivityContext {
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("gap");
    }

    public static java.util.Map LABELS;
    public java.lang.Object pendingEntry;
    public static java.util.Map purchaseCache;
    public <T> T reload() {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T submit(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        throw new UnsupportedOperationException("gap");
    }
}
