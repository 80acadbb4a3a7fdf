package unnamed;

/**
 * Reloads a screen after a call succeeded: FirmalarActivity after a supplier site was saved (kind 0)
 * and the devices screen after a device action (kind 2). Callers use it with or without the result.
 */
public final class RefreshCallback implements Task, Callback3 {
    public final Object first;
    public final byte kind;

    public RefreshCallback(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ((com.ixnolia.yonetici.AppUtils) this.first).refresh();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object result) {
        return invoke();
    }
}
