package com.ixnolia.yonetici;

/** A panel screen (AppUtils): its content is not yet written. */
public final class WhatsAppActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/whatsapp";
    }

    @Override
    public void setupScreen() {
        throw new UnsupportedOperationException("gap");
    }

    /** Class-init marker, read into unused locals. */
    public static final int DEFAULT_VALUE = 0;
    /** Class-init marker, read into unused locals. */
    public static final int REQUEST_CODE = 0;
    /** Class-init marker, read into unused locals. */
    public static final int STATE = 0;
    /** Class-init marker, read into unused locals. */
    public static final int requestCode = 0;
    public <T> T openPicker(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T refreshCart() {
        throw new UnsupportedOperationException("gap");
    }
}
