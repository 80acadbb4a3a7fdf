package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The registered one-argument listeners; a DispatchTask kind 0 removes one again. */
public final class CallbackRegistry {
    public static final Set callbacks = new CopyOnWriteArraySet();

    private CallbackRegistry() {
    }
}
