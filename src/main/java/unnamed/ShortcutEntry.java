/*
 * Immutable value made of a name, a key and a shortcut flag, with equality and hashing over all
 * three fields and a toString form of Satir(ad=..., anahtar=..., kisayol=...).
 */
package unnamed;

public final class ShortcutEntry {
    public final String name;
    public final String key;
    public final boolean shortcut;

    public ShortcutEntry(String name, String key, boolean shortcut) {
        // A null key is rejected here, but name is not checked. equals and hashCode call methods
        // on name directly, so a null name makes them throw NullPointerException.
        key.getClass();
        this.name = name;
        this.key = key;
        this.shortcut = shortcut;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ShortcutEntry) {
                ShortcutEntry shortcutEntry = (ShortcutEntry) obj;
                // The key is compared null-tolerantly, while name uses its own equals and the flag
                // uses ==.
                if (this.name.equals(shortcutEntry.name) && kotlin.jvm.internal.Intrinsics.areEqual(this.key, shortcutEntry.key) && this.shortcut == shortcutEntry.shortcut) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int partial = ExceptionFactory.hashStep(this.name.hashCode() * 31, 31, this.key);
        // Boolean.hashCode contributes 1231 for true and 1237 for false, added to the partial hash
        // of name and key.
        return Boolean.hashCode(this.shortcut) + partial;
    }

    @Override
    public final String toString() {
        return "Satir(ad=" + this.name + ", anahtar=" + this.key + ", kisayol=" + this.shortcut + ")";
    }
}
