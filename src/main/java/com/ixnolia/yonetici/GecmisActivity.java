package com.ixnolia.yonetici;

/** A panel screen (AppUtils): its content is not yet written. */
public final class GecmisActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/gecmis";
    }

    @Override
    public void setupScreen() {
        throw new UnsupportedOperationException("gap");
    }

    public int page;
    public java.lang.Object requestKey;
}
