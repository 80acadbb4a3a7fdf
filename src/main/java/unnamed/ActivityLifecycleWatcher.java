// gap: generated declaration, not yet written
package unnamed;

public class ActivityLifecycleWatcher implements android.app.Application.ActivityLifecycleCallbacks {
    public ActivityLifecycleWatcher(byte a0) {
        throw new UnsupportedOperationException("gap");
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
