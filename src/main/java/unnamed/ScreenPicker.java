/** Merged PatronActivity step (2: the per-device screen choice after device approval). */
package unnamed;

import com.ixnolia.yonetici.PatronActivity;

public final class ScreenPicker implements IntroCallback {
    public final PatronActivity activity;
    public final byte kind;

    public ScreenPicker(PatronActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }
    @Override
    /** The device's state changed (approved, screens chosen): the panel starts again with it. */
    public Object invoke() {
        this.activity.recreate();
        return null;
    }
}
