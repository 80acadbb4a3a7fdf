package unnamed;

import android.app.Activity;

/** PatronActivity's language choice: switch to the language with this code (name shown to the user). */
public final class ToastHelper {
    public static void show(Activity activity, String code, String name) {
        throw new UnsupportedOperationException("gap");
    }
}
