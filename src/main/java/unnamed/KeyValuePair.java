package unnamed;

/**
 * The readable name the files gave vs0 (Kotlin's Pair). Files read the halves as first/second or
 * key/value; the pair never changes, so all names hold the same two values.
 */
public class KeyValuePair extends unnamed.vs0 {
    public final java.lang.Object first;
    public final java.lang.Object second;
    public final java.lang.Object key;
    public final java.lang.Object value;
    public KeyValuePair(java.lang.Object first, java.lang.Object second) {
        super(first, second);
        this.first = first;
        this.second = second;
        this.key = first;
        this.value = second;
    }
}
