package unnamed;

/**
 * Replies of the shared-pool screen's requests: kind 1 a boundary request was sent (with the pool map), kind 3 the work area was saved.
 */
public class SyncCallback implements Callback3 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public SyncCallback(Object first, byte kind) {
        this.first = first;
        this.second = null;
        this.kind = kind;
    }

    public SyncCallback(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        ScreenState screen = (ScreenState) this.first;
        switch (this.kind) {
            case 1:
                // second is the pool the request went to.
                screen.showMessage("\"" + ((java.util.Map) this.second).get("ad") + "\" havuzuna sınır isteği gönderildi.");
                screen.reload();
                return null;
            case 3:
                screen.showMessage("Çalışma alanı kaydedildi.");
                screen.reload();
                return null;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
