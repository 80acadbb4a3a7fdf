package com.ixnolia.yonetici;

/** A panel screen (AppUtils): its content is not yet written. */
public final class MesaiPlaniActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/mesai-plani";
    }

    @Override
    public void setupScreen() {
        throw new UnsupportedOperationException("gap");
    }

    /** Class-init marker, read into unused locals. */
    public static final int DEFAULT_VALUE = 0;
    /** Class-init marker, read into unused locals. */
    public static final int MODE = 0;
    /** Class-init marker, read into unused locals. */
    public static final int columnCount = 0;
    public java.lang.Object selectedValue;
    public java.lang.Object shiftEnd;
    public java.lang.Object shiftStart;
    public <T> T hoursFor(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    /** An hour of the day as the schedule stores it, e.g. 9 gives "09:00". */
    public static String formatTime(int hour) {
        return String.format(java.util.Locale.ROOT, "%02d:00", hour);
    }
    public static <T> T parseRange(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T render() {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T saveHours(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
