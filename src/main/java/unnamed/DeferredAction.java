package unnamed;

import android.widget.Button;

import com.ixnolia.yonetici.AppUtils;

/** Merged lambda run through AppUtils.runAction; kind 3 is the WhatsApp screen's work for a holder and its button. */
public final class DeferredAction implements Task {
    public final AppUtils activity;
    public final Holder holder;
    public final Button button;
    public final byte kind;

    public DeferredAction(AppUtils activity, Holder holder, Button button, byte kind) {
        this.activity = activity;
        this.holder = holder;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
