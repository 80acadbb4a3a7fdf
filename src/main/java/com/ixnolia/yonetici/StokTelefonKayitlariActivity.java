package com.ixnolia.yonetici;

/** A panel screen (AppUtils): its content is not yet written. */
public final class StokTelefonKayitlariActivity extends AppUtils {
    @Override
    public void setupScreen() {
        throw new UnsupportedOperationException("gap");
    }

    public static java.util.List RECORDS;
    public static java.util.List records;
    public static <T> T sendRecordRequest(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        throw new UnsupportedOperationException("gap");
    }
}
