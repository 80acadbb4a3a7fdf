package com.ixnolia.yonetici;

/** A screen of its own layout (ActivityContext): its content is not yet written. */
public final class StokTelefonKaydiActivity extends unnamed.ActivityContext {
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("gap");
    }

    public static <T> T describeError(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T showStatus(java.lang.Object a0, boolean a1) {
        throw new UnsupportedOperationException("gap");
    }
}
