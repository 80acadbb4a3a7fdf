/*
 * Connects an Activity's OnBackInvokedDispatcher to a BackHandler. Callers fetch the dispatcher
 * first, then register a handler and receive an adapter callback. They later pass that same
 * callback back to unregister it.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCallbacks {
    public static OnBackInvokedDispatcher getDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    /**
     * The dispatcher is cast to OnBackInvokedDispatcher, so passing any other object throws
     * ClassCastException. Keep the returned adapter, because it is the object unregisterCallback
     * needs.
     */
    public static OnBackInvokedCallback registerCallback(Object dispatcher, BackHandler handler) {
        Objects.requireNonNull(handler);
        BackCallbackAdapter callback = new BackCallbackAdapter(handler, (byte) 0);
        BackApi.register((OnBackInvokedDispatcher) dispatcher, callback);
        return callback;
    }

    public static void unregisterCallback(Object dispatcher, Object callback) {
        OnBackInvokedCallback onBackInvokedCallback = (OnBackInvokedCallback) callback;
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(onBackInvokedCallback);
    }
}
