package com.ixnolia.yonetici;

/** A panel screen (AppUtils): its content is not yet written. */
public final class AktarimActivity extends AppUtils {
    @Override
    public void setupScreen() {
        throw new UnsupportedOperationException("gap");
    }

    public <T> T fetchValues(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
