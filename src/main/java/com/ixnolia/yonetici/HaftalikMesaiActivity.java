package com.ixnolia.yonetici;

/** A screen of its own layout (ActivityContext): its content is not yet written. */
public final class HaftalikMesaiActivity extends unnamed.ActivityContext {
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("gap");
    }

    /** Class-init marker, read into unused locals. */
    public static final int CLASS_INIT = 0;
}
