package unnamed;

/** A switch's save reply; kind 1: paket_ilani_ozel_ayarla (first: AyarlarActivity, second: the new state). */
public final class ToggleResultCallback implements Callback3 {
    public final Object first;
    public final boolean second;
    public final byte kind;

    public ToggleResultCallback(Object first, boolean second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object a(Object result) {
        // The same replies as ScreenTask's of the same kind (1: "Özel paket açık/kapalı.").
        return new ScreenTask((android.app.Activity) this.first, this.second, this.kind).invoke(result);
    }
}
