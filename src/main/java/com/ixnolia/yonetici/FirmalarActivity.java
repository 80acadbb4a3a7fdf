package com.ixnolia.yonetici;

/** A panel screen (AppUtils): its content is not yet written. */
public final class FirmalarActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/ortak-havuz";
    }

    @Override
    public void setupScreen() {
        throw new UnsupportedOperationException("gap");
    }

    /** Class-init marker, read into unused locals. */
    public static final int MARKER = 0;
    public java.lang.Object cariList;
    public java.lang.Object searchQuery;
    /** Class-init marker, read into unused locals. */
    public static final int state = 0;
    public <T> T applyFilter() {
        throw new UnsupportedOperationException("gap");
    }
    /** Only the digits of a phone number, as a WhatsApp link wants them. */
    public static String digitsOf(java.lang.Object a0) {
        return String.valueOf(a0).replaceAll("[^0-9]", "");
    }
    public static <T> T openCompany(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T openDetail(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T openLink(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T reloadList() {
        throw new UnsupportedOperationException("gap");
    }
}
