/*
 * Forwards a tap, or a direct invoke, to the wrapped n10 action and returns whatever that action
 * returns.
 */
package unnamed;

/** Runs a row's click action in OzetActivity (kind 6). */
public final class ClickListenerWrapper implements Task {
    public final Object first;
    public final byte kind;

    public ClickListenerWrapper(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    public void onClick(android.view.View a0) {
        invoke();
    }

    @Override
    public final Object invoke() {
        // first must be an n10; anything else fails with a ClassCastException.
        return ((n10) this.first).invoke();
    }
}
