// gap: generated declaration, not yet written
package unnamed;

public class PerformanceViews {
    public static <T> T bindWeekNote(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T card(java.lang.Object a0, java.lang.Object a1, int a2, java.lang.Object a3, java.lang.Object a4) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T describeLateness(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
