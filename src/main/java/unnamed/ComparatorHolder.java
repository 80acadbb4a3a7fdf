package unnamed;

/** A compiled regular expression (Kotlin's Regex, whose nativePattern is pattern). */
public class ComparatorHolder {
    public java.util.regex.Pattern pattern;
}
