package com.ixnolia.yonetici;

/** A panel screen (AppUtils): its content is not yet written. */
public final class StokActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/stok";
    }

    @Override
    public void setupScreen() {
        throw new UnsupportedOperationException("gap");
    }

    public static java.util.List DEFAULT_ITEMS;
    public static java.util.List DEFAULT_LIST;
    public static java.util.List ITEMS;
    public static java.util.Map STATUS_LABELS;
    public static java.util.List UNITS;
    public java.util.List items;
    public java.lang.Object pendingMessage;
    public static java.util.List stockItems;
    public static String formatQuantity(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T load(int a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T numberField(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T openItem(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T parseAmount(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T render() {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T updateButton(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
}
