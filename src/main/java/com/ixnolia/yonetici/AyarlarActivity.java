package com.ixnolia.yonetici;

/** A panel screen (AppUtils): its content is not yet written. */
public final class AyarlarActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/ayarlar";
    }

    @Override
    public void setupScreen() {
        throw new UnsupportedOperationException("gap");
    }

    /** Class-init marker, read into unused locals. */
    public static final int DEFAULT_VALUE = 0;
    /** Class-init marker, read into unused locals. */
    public static final int MARKER = 0;
    public android.widget.CompoundButton callScreeningCheckBox;
    /** Class-init marker, read into unused locals. */
    public static final int initMarker = 0;
    public unnamed.ResultLauncher mapLauncher;
    public int numberInputType;
    public java.lang.Object onMapResult;
    public java.lang.Object paymentTypes;
    public unnamed.ResultLauncher ringtonePicker;
    public unnamed.ResultLauncher roleRequestLauncher;
    public java.lang.Object settingsData;
    /** Class-init marker, read into unused locals. */
    public static final int stabilityFlags = 0;
    public java.util.Map titles;
    public <T> T addSection(int a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T amountOf(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T applySchedule(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, java.lang.Object a5, java.lang.Object a6, java.lang.Object a7, java.lang.Object a8, java.lang.Object a9) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T convertedHint(java.lang.Object a0, java.lang.Object a1, double a2, java.lang.Object a3, java.lang.Object a4, boolean a5) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T copyText(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T createInput(int a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T createTypeSelector(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T currentValue(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T loadApiKeys(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T loadSettings(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T openEditor(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T parseAmount(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T refreshForm(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, java.lang.Object a5, java.lang.Object a6, java.lang.Object a7) {
        throw new UnsupportedOperationException("gap");
    }
    /** The type selector's refresh: the same job as updateTypeFields (the holder is an l01, type in c). */
    public static <T> T refreshSettingsFields(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, java.lang.Object a5, java.lang.Object a6, java.lang.Object a7, java.lang.Object a8, java.lang.Object a9, java.lang.Object a10, boolean a11) {
        return updateTypeFields(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11);
    }
    public static <T> T saveCenter(double a0, double a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T saveSettings(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T showDetails(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T showEndpoint(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T showOptions() {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T updateTypeFields(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, java.lang.Object a5, java.lang.Object a6, java.lang.Object a7, java.lang.Object a8, java.lang.Object a9, java.lang.Object a10, boolean a11) {
        throw new UnsupportedOperationException("gap");
    }
}
