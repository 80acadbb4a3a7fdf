// gap: generated declaration, not yet written
package unnamed;

public class ViewHelpers {
    public static <T> T addWithWeight(int a0, int a1, float a2, java.lang.Object a3, java.lang.Object a4) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T appendFormatted(java.lang.Object a0, int a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4) {
        throw new UnsupportedOperationException("gap");
    }
}
