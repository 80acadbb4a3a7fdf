// gap: generated declaration, not yet written
package unnamed;

public class ExceptionFactory {
    public static <T> T addAndGet(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T addAndList(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T addHash(int a0, int a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T addNext(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T addNextString(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T addViewAndGet(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T addWeighted(int a0, int a1, float a2, java.lang.Object a3, java.lang.Object a4) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T appendAndFinish(java.lang.Object a0, java.lang.Object a1, char a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T appendAndGet(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T appendAndGetNumber(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        throw new UnsupportedOperationException("gap");
    }
    /** Appends the text to the builder, then reads the map's number under the key (0 when missing). */
    public static double appendAndRead(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        ((StringBuilder) a0).append((String) a1); return com.ixnolia.yonetici.AppUtils.asDouble(((java.util.Map) a2).get(a3));
    }
    public static <T> T appendFormat(java.lang.Object a0, int a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T appendFormatted(java.lang.Object a0, int a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T appendInt(java.lang.Object a0, int a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T appendValue(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T appendValue(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T areEqual(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T buildPath(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static int combineHash(int a0, int a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T concat(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T concatValue(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T finish(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T hashStep(int a0, int a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T jsonOf(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    /** A new StringBuilder (the argument is only checked for null by the caller's Kotlin code). */
    public static StringBuilder newBuilder(java.lang.Object a0) {
        return new StringBuilder();
    }
    public static <T> T parseDouble(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T parseInt(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    /** The number between a prefix and a suffix, as in "3 bilgi gizlendi". */
    public static String pluralize(int count, String prefix, String suffix) {
        return prefix + count + suffix;
    }
    public static <T> T readInt(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    /** A StringBuilder that already holds the three parts in order. */
    public static StringBuilder stringBuilderOf(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        return new StringBuilder().append(a0).append(a1).append(a2);
    }
    public static <T> T wrap(java.lang.Object a0, java.lang.Object a1, char a2) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T wrapNumber(int a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
}
