package unnamed;

/**
 * Another name the files gave KeyValuePair (Kotlin's Pair). Some files read the halves as start/end
 * (working hours) or the second half as label (a value and its label).
 */
public class Pair2 extends unnamed.KeyValuePair {
    public final java.lang.Object start;
    public final java.lang.Object end;
    public final java.lang.Object label;

    public Pair2(java.lang.Object first, java.lang.Object second) {
        super(first, second);
        this.start = first;
        this.end = second;
        this.label = second;
    }
}
