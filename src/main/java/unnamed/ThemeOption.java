package unnamed;

/** A colour theme of the theme picker: its two gradient colours, key (stored under "tema") and label. */
public final class ThemeOption {
    public final int solidColor;
    public final int endColor;
    public final String key;
    public final String label;

    public ThemeOption(int solidColor, int endColor, String key, String label) {
        this.solidColor = solidColor;
        this.endColor = endColor;
        this.key = key;
        this.label = label;
    }

    /** The swatch's gradient, from the theme's main colour to its second one. */
    public int[] gradientColors() {
        return new int[] {solidColor, endColor};
    }
}
