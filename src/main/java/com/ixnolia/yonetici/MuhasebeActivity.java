package com.ixnolia.yonetici;

/** A panel screen (AppUtils): its content is not yet written. */
public final class MuhasebeActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/muhasebe";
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
    public static final int STATE = 0;
    public java.time.format.DateTimeFormatter dateFormatter;
    public java.lang.Object employees;
    public java.time.LocalDate endDate;
    public java.lang.Object pickCallback;
    public unnamed.ResultLauncher pickLauncher;
    public java.time.LocalDate startDate;
    public java.util.Map statusLabels;
    public java.util.Map typeLabels;
    public String displayDate(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static String formatMinutes(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
