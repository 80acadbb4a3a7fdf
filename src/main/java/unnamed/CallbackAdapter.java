package unnamed;

/**
 * Hands a call's outcome to the callback it wraps: kind 3 passes a success result on, and kinds 4,
 * 5 and 6 receive the completed task of an assistant call (kind 11 serves ClickActionListener).
 */
public final class CallbackAdapter implements ResultCallback, SuccessListener {
    public final Object first;
    public final byte kind;

    public CallbackAdapter(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        switch (this.kind) {
            case 3:
                ((Callback3) this.first).invoke(result);
                return;
            case 11:
                // The collection records were written: the follow-up task (DispatchTask kind 11) runs.
                ((n10) this.first).b();
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public void onSuccess(ApiTask task) {
        switch (this.kind) {
            case 4:
            case 5:
            case 6: {
                // The wrapped handler reads a reply map; a failed call reaches it as {"hata": text},
                // the same shape the server uses for an error reply.
                Object reply = task.isSuccessful() ? task.getResult()
                        : java.util.Collections.singletonMap("hata",
                                com.ixnolia.yonetici.AsistanActivity.cleanErrorMessage(task.getException()));
                ((Callback3) this.first).invoke(reply);
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
