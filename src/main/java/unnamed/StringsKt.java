// gap: generated declaration, not yet written
package unnamed;

public class StringsKt {
    public static <T> T indexOf(java.lang.Object a0, java.lang.Object a1, int a2, boolean a3, int a4) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T regionMatches(java.lang.Object a0, int a1, java.lang.Object a2, int a3, int a4, boolean a5) {
        throw new UnsupportedOperationException("gap");
    }
}
