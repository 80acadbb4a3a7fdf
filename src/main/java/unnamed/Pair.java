/** Another readable name the files gave vs0 (Kotlin's Pair); the halves are read as first/second. */
package unnamed;

public class Pair extends unnamed.KeyValuePair {
    public Pair(java.lang.Object first, java.lang.Object second) {
        super(first, second);
    }
}
