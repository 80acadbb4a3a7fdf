// gap: generated declaration, not yet written
package unnamed;

public class ThemeOption {
    public java.lang.Object key;
    public java.lang.String label;
    public int solidColor;
    public ThemeOption(int a0, int a1, java.lang.Object a2, java.lang.Object a3) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T gradientColors() {
        throw new UnsupportedOperationException("gap");
    }
}
