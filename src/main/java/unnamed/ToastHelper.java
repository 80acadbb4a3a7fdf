package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.ixnolia.yonetici.PatronActivity;

/** PatronActivity's language choice: switch to the language with this code (name shown to the user). */
public final class ToastHelper {
    public static void show(Activity activity, String code, String name) {
        // The app's texts are Turkish only; the choice is kept and the drawer's language button shows it.
        activity.getSharedPreferences("patron", android.content.Context.MODE_PRIVATE).edit().putString("dil", code).apply();
        Toast.makeText(activity, "Dil: " + name, Toast.LENGTH_SHORT).show();
        if (activity instanceof PatronActivity) {
            Formats.refreshFormats((PatronActivity) activity);
        }
    }
}
