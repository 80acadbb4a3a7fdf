package com.ixnolia.yonetici;

/** A panel screen (AppUtils): its content is not yet written. */
public final class MakinelerActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/makineler";
    }

    @Override
    public void setupScreen() {
        throw new UnsupportedOperationException("gap");
    }

    /** Class-init marker, read into unused locals. */
    public static final int STATE = 0;
    public java.lang.Object details;
    public java.lang.Long selectedId;
    public <T> T loadDetails(long a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T render() {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T showDetails() {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T store() {
        throw new UnsupportedOperationException("gap");
    }
}
