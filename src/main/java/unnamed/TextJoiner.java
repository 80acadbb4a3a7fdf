package unnamed;

/** Four parts joined into one path text (an inlined string template). */
public final class TextJoiner {
    public static String join(Object first, Object second, Object third, Object fourth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).toString();
    }
}
