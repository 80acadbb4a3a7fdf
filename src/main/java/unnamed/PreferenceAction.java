/** Merged preference step (22: runs after "otomatik_ayarla" succeeded, on the panel's preferences). */
package unnamed;

import android.content.SharedPreferences;

public final class PreferenceAction {
    public final SharedPreferences preferences;
    public final byte kind;

    public PreferenceAction(SharedPreferences preferences, byte kind) {
        this.preferences = preferences;
        this.kind = kind;
    }
}
