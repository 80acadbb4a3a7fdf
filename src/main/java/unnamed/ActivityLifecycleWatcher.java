package unnamed;

/** Merged activity-lifecycle callbacks: kind 1 is registered once by ThemeManager.applyTheme. */
public final class ActivityLifecycleWatcher implements android.app.Application.ActivityLifecycleCallbacks {
    public final byte kind;

    public ActivityLifecycleWatcher(byte kind) {
        this.kind = kind;
    }
    public void onActivityCreated(android.app.Activity a0, android.os.Bundle a1) {
    }
    public void onActivityDestroyed(android.app.Activity a0) {
    }
    public void onActivityPaused(android.app.Activity a0) {
    }
    public void onActivityResumed(android.app.Activity a0) {
        // Kind 1: the screen that applyTheme recreated comes back with the picker open again, so
        // the choice shows on it.
        if (a0.getClass().getName().equals(ThemeManager.currentThemeActivity)) {
            ThemeManager.currentThemeActivity = null;
            ThemeManager.showThemePicker(a0);
        }
    }
    public void onActivitySaveInstanceState(android.app.Activity a0, android.os.Bundle a1) {
    }
    public void onActivityStarted(android.app.Activity a0) {
    }
    public void onActivityStopped(android.app.Activity a0) {
    }
}
