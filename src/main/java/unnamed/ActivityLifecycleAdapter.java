/*
 * Reacts to activity lifecycle events in one of two modes chosen by kind, using predicate as a
 * filter on each resumed activity. Kind 0 calls ScreenLockManager.apply with false on matching
 * activities; any other kind runs the AccessCodeGate check on matching activities whose class is
 * not excluded, and hides the gate when the activity it references is destroyed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.Reference;

public final class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
    public final byte kind;
    /**
     * Must return a Boolean for every activity; the result is unboxed, so null throws.
     */
    public final Callback3 predicate;

    public ActivityLifecycleAdapter(Callback3 predicate, byte kind) {
        this.kind = kind;
        this.predicate = predicate;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (kind) {
            case 0:
                break;
            default: {
                Reference overlay = AccessCodeGate.overlayActivity;
                // The gate is hidden only for the exact instance it references; a cleared
                // reference yields null, which never equals the destroyed activity.
                if ((overlay != null ? (Activity) overlay.get() : null) == activity) {
                    AccessCodeGate.hideGate();
                }
                break;
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (kind) {
            case 0:
                if ((Boolean) predicate.invoke(activity)) {
                    ScreenLockManager.apply(activity, false);
                }
                return;
            default:
                // Excluded classes are checked first, so the predicate is never invoked for them.
                if (!ExcludedActivities.classes.contains(activity.getClass()) && (Boolean) predicate.invoke(activity)) {
                    AccessCodeGate.checkGate(activity);
                }
                return;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
