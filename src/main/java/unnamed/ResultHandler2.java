package unnamed;

/**
 * Success and failure of "yonettigim_isletmeler" (payment settings): the managed businesses go to
 * the given function.
 */
public final class ResultHandler2 implements ResultCallback, FailureListener {
    public final Callback3 callback;

    public ResultHandler2(Callback3 callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Object result) {
        this.callback.invoke(result);
    }

    @Override
    public final void onFailure(Exception error) {
        // Without an answer there is no business to choose, which the function handles as none.
        this.callback.invoke(EmptyList.INSTANCE);
    }
}
