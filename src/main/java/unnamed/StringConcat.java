// gap: generated declaration, not yet written
package unnamed;

public class StringConcat {
    public static double appendAndRead(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        return ExceptionFactory.appendAndRead(a0, a1, a2, a3);
    }
    /** The builder's text followed by the number and the suffix. */
    public static String appendNumber(java.lang.Object a0, int a1, java.lang.Object a2) {
        return ((StringBuilder) a0).append(a1).append((String) a2).toString();
    }
    public static <T> T appendTail(java.lang.Object a0, long a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T appendText(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    /** A StringBuilder that already holds the two parts in order. */
    public static StringBuilder builderOf(java.lang.Object a0, java.lang.Object a1) {
        return new StringBuilder().append(a0).append(a1);
    }
    public static <T> T joinNumber(int a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T withPrefix(long a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
