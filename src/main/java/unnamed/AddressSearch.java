// gap: generated declaration, not yet written
package unnamed;

public class AddressSearch {
    public static <T> T lookup(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
}
