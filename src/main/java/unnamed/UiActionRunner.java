package unnamed;

/** Runnables posted to the UI thread: kind 27 runs a Task there, kind 28 is the login gate's 4 s timeout. */
public final class UiActionRunner implements Runnable {
    public final Object first;
    public final Object second;
    public final byte kind;

    public UiActionRunner(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 27:
                ((Task) this.second).invoke();
                return;
            default:
                // The login gate's timeout: no answer about the firm came, so go on unless the
                // screen has already moved on.
                if (!((RequestBuilder) this.first).activity.isFinishing()) {
                    ((n10) this.second).b();
                }
                return;
        }
    }
}
