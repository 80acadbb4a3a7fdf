/*
 * Starts a transition on a FrameLayout scene root. a skips roots that are already pending or not
 * yet laid out, records the root in c, clones the given transition or the default in a, calls t on
 * the transitions already running on that root and then attaches a listener to the root. b
 * supplies the per-thread map of running transitions, cached through a weak reference so it can be
 * created again after collection.
 */
package unnamed;

import android.widget.FrameLayout;

import com.esnavia.isletme.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public abstract class cf1 {
    public static final rb a;
    public static final ThreadLocal b;
    /**
     * Roots with a transition pending; a checks this list so the same root is not started twice.
     */
    public static final ArrayList c;

    static {
        // The default transition used when a is called with null, built from three F calls in a
        // fixed order.
        rb defaultTransition = new rb();
        defaultTransition.y = new ArrayList<>();
        defaultTransition.B = false;
        defaultTransition.C = 0;
        defaultTransition.z = false;
        defaultTransition.F(new rw(2));
        defaultTransition.F(new hj());
        defaultTransition.F(new rw(1));
        a = defaultTransition;
        b = new ThreadLocal<>();
        c = new ArrayList<>();
    }

    public static void a(final FrameLayout sceneRoot, final ye1 transition) {
        final ArrayList pendingScenes = cf1.c;
        if (!pendingScenes.contains(sceneRoot)) {
            final WeakHashMap viewMap = qi1.a;
            if (sceneRoot.isLaidOut()) {
                pendingScenes.add(sceneRoot);
                ye1 clone;
                if (transition == null) {
                    clone = cf1.a;
                }
                else {
                    clone = transition;
                }
                // Works on a clone, so the shared default or the caller's transition object is not
                // itself changed by g below.
                clone = clone.clone();
                // Every transition already recorded for this root in the per-thread map gets
                // t(sceneRoot) before the new one is set up.
                final ArrayList list = (ArrayList) cf1.b().get(sceneRoot);
                if (list != null && list.size() > 0) {
                    final Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        ((ye1) iterator.next()).t(sceneRoot);
                    }
                }
                if (clone != null) {
                    clone.g(sceneRoot, true);
                }
                // The listener is registered only while no current-scene tag is set; when a tag is
                // present, di.c() is called instead.
                if (sceneRoot.getTag(R.id.transition_current_scene) == null) {
                    sceneRoot.setTag(R.id.transition_current_scene, null);
                    if (clone != null) {
                        final bf1 listener = new bf1();
                        listener.c = clone;
                        listener.d = sceneRoot;
                        // The same listener is registered for attach-state changes and for
                        // pre-draw, so both events reach it for this root.
                        sceneRoot.addOnAttachStateChangeListener(listener);
                        sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
                    }
                }
                else {
                    di.c();
                }
            }
        }
    }

    public static g8 b() {
        final ThreadLocal runningTransitions = cf1.b;
        // Reuses the cached map while its weak reference still holds it; a cleared reference or a
        // first call on this thread creates a new one.
        final Reference reference = (WeakReference) runningTransitions.get();
        if (reference != null) {
            final g8 existing = (g8) reference.get();
            if (existing != null) {
                return existing;
            }
        }
        final g8 created = new g8(0);
        runningTransitions.set(new WeakReference<>(created));
        return created;
    }
}
