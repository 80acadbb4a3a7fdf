package unnamed;

import java.util.List;

/** The panel shortcuts a device can be given as buttons (Kısayol · group label). */
public final class ShortcutCatalog {
    public static final List<ShortcutItem> shortcutItems = items();

    // The panel pages of the role menu (FeatureAccess.menuItems), the only other list of pages
    // with keys: its third text stands before the page's title.
    private static List<ShortcutItem> items() {
        List<ShortcutItem> items = new java.util.ArrayList<>();
        for (Object page : FeatureAccess.menuItems) {
            items.add(new ShortcutItem(((PageOption) page).extra, ((PageOption) page).title, ((PageOption) page).key));
        }
        return items;
    }
}
