package unnamed;

/**
 * A mutable int box (Kotlin's Ref.IntRef) that lambdas share. The one field of the original was
 * given a different name file by file (element, value, count, minutes); each file reads the name
 * it writes.
 */
public class DurationHolder {
    public int count;
    public int element;
    public int minutes;
    public int value;
}
