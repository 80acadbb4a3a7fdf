package unnamed;

/** UI-thread step posted by CartLoader kind 5; kind 9: hands the uploaded result text on (first: activity, second: callback, third: result). */
public final class UploadTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public UploadTask(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 9, now on the UI thread: the result goes to the callback.
        ((ResultCallback2) this.second).a(this.third);
    }
}
