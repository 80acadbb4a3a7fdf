package com.ixnolia.yonetici;

/** A panel screen (AppUtils): its content is not yet written. */
public final class HavuzlarActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/havuzlar";
    }

    @Override
    public void setupScreen() {
        throw new UnsupportedOperationException("gap");
    }

}
