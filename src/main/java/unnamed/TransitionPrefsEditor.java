/*
 * Writes the transition flag into a SharedPreferences editor received as an Object.
 */
package unnamed;

import android.content.SharedPreferences;

public final class TransitionPrefsEditor implements Callback3 {
    public final boolean enabled;

    public TransitionPrefsEditor(boolean enabled) {
        this.enabled = enabled;
    }

    @Override // unnamed.Callback3
    public final Object edit(Object obj) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) obj;
        boolean z = this.enabled;
        editor.putBoolean("gecis", z);
        // Turning the flag off also resets the stored "hareket" value to an empty string.
        if (!z) {
            editor.putString("hareket", "");
        }
        return Unit.INSTANCE;
    }
}
