package unnamed;

/** Joins four values into one string, as Kotlin's string templates do. */
public final class ConcatHelper {
    public static String concat(Object first, Object second, Object third, Object fourth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).toString();
    }
}
