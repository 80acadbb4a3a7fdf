package unnamed;

/** SiparislerActivity's name for OrderRef (a triple): a platform badge as name, short code and colour. */
public class ValueTriple extends unnamed.OrderRef {
    public ValueTriple(java.lang.Object name, java.lang.Object code, int color) {
        super(name, code, Integer.valueOf(color));
    }
}
