package unnamed;

/** A save reply; kind 29: KimlikTamamlaActivity's identity save (first: activity, second: button). */
public final class ViewResultAction implements Callback3 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ViewResultAction(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object a(Object result) {
        // Kind 29 is ChannelListLoader's default case (activity, button): the saved state and finish.
        return new ChannelListLoader(this.first, this.second, this.kind).invoke(null);
    }
}
