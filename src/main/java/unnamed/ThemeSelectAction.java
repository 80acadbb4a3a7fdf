// gap: generated declaration, not yet written
package unnamed;

public class ThemeSelectAction {
    public ThemeSelectAction(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, byte a3) {
        throw new UnsupportedOperationException("gap");
    }
}
