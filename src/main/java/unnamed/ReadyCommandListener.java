package unnamed;

/** Results of queued order commands (kinds 8 and 9: the order marked ready). */
public final class ReadyCommandListener implements Callback3 {
    public final Object activity;
    public final byte kind;

    public ReadyCommandListener(Object activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object a(Object result) {
        // Both writes change what the panel shows (the prep estimate, an order's ready mark), so
        // the lists are fetched again.
        ((com.ixnolia.yonetici.SiparislerActivity) this.activity).poll();
        return kotlin.Unit.INSTANCE;
    }
}
