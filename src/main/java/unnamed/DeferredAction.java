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
        switch (this.kind) {
            default:
                // Kind 3, the payment chip: the firm's payment methods go to OrderActionTask's
                // payment dialog, which writes the choice to the holder and the chip's text.
                this.activity.registerCallback(new OrderActionTask(this.activity, this.holder, this.button, (byte) 3));
                return kotlin.Unit.INSTANCE;
        }
    }
}
