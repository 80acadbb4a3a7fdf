package unnamed;

/** Inlined string-template steps (StringBuilder appends) under the names the files gave them. */
public final class StringConcat {
    /** Appends text to the builder, then reads the map's value under key as a number. */
    public static double appendAndRead(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        return ExceptionFactory.appendAndRead(a0, a1, a2, a3);
    }
    /** The builder's text followed by the number and the suffix. */
    public static String appendNumber(java.lang.Object a0, int a1, java.lang.Object a2) {
        return ((StringBuilder) a0).append(a1).append((String) a2).toString();
    }
    /** The builder's text followed by the number and the suffix. */
    public static String appendTail(StringBuilder builder, long number, String suffix) {
        return builder.append(number).append(suffix).toString();
    }
    /** The builder's text followed by the two parts. */
    public static String appendText(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
    /** A StringBuilder that already holds the two parts in order. */
    public static StringBuilder builderOf(java.lang.Object a0, java.lang.Object a1) {
        return new StringBuilder().append(a0).append(a1);
    }
    /** The number between a prefix and a suffix. */
    public static String joinNumber(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }
    /** The prefix followed by the number, e.g. "Sipariş #12". */
    public static String withPrefix(long number, String prefix) {
        return prefix + number;
    }
}
