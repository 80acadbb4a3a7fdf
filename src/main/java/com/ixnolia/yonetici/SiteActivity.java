package com.ixnolia.yonetici;

/** A panel screen (AppUtils): its content is not yet written. */
public final class SiteActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/site";
    }

    @Override
    public void setupScreen() {
        throw new UnsupportedOperationException("gap");
    }

    public static java.util.List DEFAULT_LIST;
    public static java.util.List ENTRIES;
    public static java.util.List OPTIONS;
    public static java.util.List items;
    public java.lang.Object listOptionChecked;
    public java.util.List loadedList;
    public unnamed.LazyValue priceInput;
    public boolean primaryToggle;
    public boolean secondaryToggle;
    public int selectedIndex;
    public java.util.List siteList;
    public <T> T refreshView() {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T render() {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T saveSettings(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T sendSetting(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, int a4) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T showItems(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T showList(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T showSite(java.lang.Object a0, boolean a1) {
        throw new UnsupportedOperationException("gap");
    }
}
