// gap: generated declaration, not yet written
package unnamed;

public class Pair {
    public java.lang.Object first;
    public Pair(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
