// gap: generated declaration, not yet written
package unnamed;

public class CustomerFields {
    public static boolean addressDiffers(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T nameField(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, boolean a5, java.lang.Object a6) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T normalizePhone(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T noteView(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T save(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, java.lang.Object a5, java.lang.Object a6, java.lang.Object a7, java.lang.Object a8) {
        throw new UnsupportedOperationException("gap");
    }
}
