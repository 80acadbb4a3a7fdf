/*
 * Passes a success result on according to kind: kind 21 hands it to the ActivityResultHandler held
 * in first, and any other kind throws UnsupportedOperationException.
 */
package unnamed;

/**
 * Hands a success result on to an ActivityResultHandler; kind 21 is DialogActionListener's request.
 */
public final class ListenerAdapter implements ResultCallback {
    public final byte kind;
    public final Object first;

    public ListenerAdapter(Object first, byte kind) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            case 21:
                ((ActivityResultHandler) this.first).invoke(result);
                return;
            // Only kind 21 is handled here.
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
