/** Device right switches (e.g. "sFis": print a receipt), the same check as Permissions.has. */
package unnamed;

import android.content.Context;

public class Prefs {
    public static boolean isEnabled(Context context, String key) {
        return Permissions.has(context, key);
    }
}
