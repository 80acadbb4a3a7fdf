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
    public Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
