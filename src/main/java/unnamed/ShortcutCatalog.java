package unnamed;

import java.util.List;

/** The panel shortcuts a device can be given as buttons (Kısayol · group label). */
public final class ShortcutCatalog {
    public static final List<ShortcutItem> shortcutItems = items();

    private static List<ShortcutItem> items() {
        throw new UnsupportedOperationException("gap");
    }
}
