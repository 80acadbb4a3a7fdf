package unnamed;

/** One panel shortcut a device can be given as a button: its group and label as shown, and its key. */
public final class ShortcutItem {
    public final String group;
    public final String label;
    public final String key;

    public ShortcutItem(String group, String label, String key) {
        this.group = group;
        this.label = label;
        this.key = key;
    }
}
