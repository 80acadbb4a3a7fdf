package com.ixnolia.yonetici;

/** A screen of its own layout (ActivityContext): its content is not yet written. */
public final class OdemePlatformlariActivity extends unnamed.ActivityContext {
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("gap");
    }

    /** Class-init marker, read into unused locals. */
    public static final int CLASS_FLAG = 0;
    /** Class-init marker, read into unused locals. */
    public static final int DEFAULT_VALUE = 0;
    public java.lang.String dugumAdi;
    public java.lang.String firmaKodu;
    public <T> T reload() {
        throw new UnsupportedOperationException("gap");
    }
}
