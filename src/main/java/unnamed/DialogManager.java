package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import java.lang.ref.Reference;
import java.util.LinkedHashSet;
import java.util.Set;

/** Shows pushed dialogs (DialogRequest) on the current screen, which activityRef holds weakly. */
public final class DialogManager {
    public static Reference<Activity> activityRef;
    public static AlertDialog dialog;
    /** Simple class names of the screens that do not show the dialog unless it is forced. */
    public static final Set<String> hiddenScreens = new LinkedHashSet<>();

    public static void show(Activity activity, DialogRequest request) {
        throw new UnsupportedOperationException("gap");
    }
}
