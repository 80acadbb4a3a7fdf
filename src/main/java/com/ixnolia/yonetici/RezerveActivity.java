package com.ixnolia.yonetici;

/** A panel screen (AppUtils): its content is not yet written. */
public final class RezerveActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/rezerve";
    }

    @Override
    public void setupScreen() {
        throw new UnsupportedOperationException("gap");
    }

    /** Class-init marker, read into unused locals. */
    public static final int REQUEST_CODE = 0;
    public static <T> T stringField(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
