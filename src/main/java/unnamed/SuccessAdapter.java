package unnamed;

/**
 * Hands a task's result to a one-argument function on success. The kind tells the creation sites
 * apart (2, 10, 13, 25, 26, 29, ...); every kind passes the result on unchanged.
 */
public final class SuccessAdapter implements ResultCallback {
    public final Object first;
    public final byte kind;

    public SuccessAdapter(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final void onResult(Object result) {
        if (this.first instanceof y10) {
            ((y10) this.first).a(result);
        } else {
            ((ResultCallback) this.first).onResult(result);
        }
    }
}
