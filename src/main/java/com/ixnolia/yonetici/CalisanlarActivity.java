package com.ixnolia.yonetici;

/** A panel screen (AppUtils): its content is not yet written. */
public final class CalisanlarActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/calisanlar";
    }

    @Override
    public void setupScreen() {
        throw new UnsupportedOperationException("gap");
    }

    /** Class-init marker, read into unused locals. */
    public static final int MODE = 0;
    /** Class-init marker, read into unused locals. */
    public static final int STATE = 0;
    public java.util.Map roleLabels;
    public java.util.Set selectedIds;
    /** Class-init marker, read into unused locals. */
    public static final int state = 0;
    public java.lang.Object summary;
    public <T> T openEmployee(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T pickDate(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T refreshList() {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T render() {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T showDatePicker(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T updateInsuranceButtons(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
}
