package unnamed;

/**
 * A no-argument function: the readable name the files gave n10 (Kotlin Function0). The screens'
 * button and chip helpers take such a function as the click handler, so a Task is also a
 * View.OnClickListener whose click runs it.
 */
public interface Task extends unnamed.n10, android.view.View.OnClickListener {
    @Override
    public default void onClick(android.view.View view) {
        invoke();
    }
    /** A live-update handle (LiveUpdates.subscribe) ends its subscription when run: cancel, close and stop run it. */
    public default <T> T cancel() {
        invoke();
        return null;
    }
    public default <T> T close() {
        invoke();
        return null;
    }
    public default <T> T stop() {
        invoke();
        return null;
    }
    /** A callback that finishes a step (DispatchCallback kind 26) runs it. */
    public default <T> T finish() {
        invoke();
        return null;
    }
}
