package unnamed;

import android.content.Intent;

/** Firebase Messaging's WakeLockHolder.completeWakefulIntent (a library piece, not rebuilt): releases the intent's wake lock. */
public final class WakefulIntentHelper {
    public static void complete(Intent intent) {
        throw new UnsupportedOperationException("gap");
    }
}
