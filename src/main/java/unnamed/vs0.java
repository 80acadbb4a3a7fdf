package unnamed;

/** An immutable pair (the built app's name for Kotlin's Pair): c is the first half, d the second. */
public class vs0 {
    public final java.lang.Object c;
    public final java.lang.Object d;
    public vs0(java.lang.Object first, java.lang.Object second) {
        this.c = first;
        this.d = second;
    }
    @Override
    public String toString() {
        return "(" + c + ", " + d + ")";
    }
}
