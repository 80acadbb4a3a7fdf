package unnamed;

/** Merged activity-lifecycle callbacks: kind 1 is registered once by ThemeManager.applyTheme. */
public final class ActivityLifecycleWatcher implements android.app.Application.ActivityLifecycleCallbacks {
    public final byte kind;

    public ActivityLifecycleWatcher(byte kind) {
        this.kind = kind;
    }
    public void onActivityCreated(android.app.Activity a0, android.os.Bundle a1) {
        throw new UnsupportedOperationException("gap");
    }
    public void onActivityDestroyed(android.app.Activity a0) {
        throw new UnsupportedOperationException("gap");
    }
    public void onActivityPaused(android.app.Activity a0) {
        throw new UnsupportedOperationException("gap");
    }
    public void onActivityResumed(android.app.Activity a0) {
        throw new UnsupportedOperationException("gap");
    }
    public void onActivitySaveInstanceState(android.app.Activity a0, android.os.Bundle a1) {
        throw new UnsupportedOperationException("gap");
    }
    public void onActivityStarted(android.app.Activity a0) {
        throw new UnsupportedOperationException("gap");
    }
    public void onActivityStopped(android.app.Activity a0) {
        throw new UnsupportedOperationException("gap");
    }
}
