package unnamed;

import android.app.Activity;
import android.content.Context;

/** Runtime permission check and request (the built app's ContextCompat/ActivityCompat calls). */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /** 0 (PERMISSION_GRANTED) when the permission is held. */
    public static int check(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void request(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
