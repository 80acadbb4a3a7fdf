package unnamed;

/** The prefix-and-number label under the name the action handler gave it (see StringConcat.withPrefix). */
public final class Texts {
    public static String withPrefix(long number, String prefix) {
        return StringConcat.withPrefix(number, prefix);
    }
}
