package unnamed;

import android.view.WindowInsetsController;

/** Readies the system bars before full screen hides them: they come back for a moment on a swipe. */
public final class SystemUiHelper {
    public static void prepare(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
