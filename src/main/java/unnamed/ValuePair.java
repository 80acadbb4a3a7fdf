package unnamed;

/** The readable name two files gave vs0 (Kotlin's Pair). */
public class ValuePair extends unnamed.KeyValuePair {
    public ValuePair(java.lang.Object first, java.lang.Object second) {
        super(first, second);
    }
}
