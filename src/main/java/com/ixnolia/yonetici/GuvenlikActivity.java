package com.ixnolia.yonetici;

/** A panel screen (AppUtils): its content is not yet written. */
public final class GuvenlikActivity extends AppUtils {
    @Override
    public void setupScreen() {
        throw new UnsupportedOperationException("gap");
    }

}
