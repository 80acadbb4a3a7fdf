package unnamed;

/** The readable name the assistant screen gave vs0 (Kotlin's Pair) for its label tables. */
public class KeyValue extends unnamed.KeyValuePair {
    public KeyValue(java.lang.Object first, java.lang.Object second) {
        super(first, second);
    }
}
