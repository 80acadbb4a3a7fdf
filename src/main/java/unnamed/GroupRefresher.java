// gap: generated declaration, not yet written
package unnamed;

public class GroupRefresher {
    public static <T> T refresh(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
