/** Merged success step (16: the courier price offer was sent from FirmaKuryeActivity's dialog). */
package unnamed;

import android.app.AlertDialog;
import com.ixnolia.yonetici.FirmaKuryeActivity;

public final class ProposalSentAction implements Callback3 {
    public final AlertDialog dialog;
    public final FirmaKuryeActivity activity;
    public final byte kind;

    public ProposalSentAction(AlertDialog dialog, FirmaKuryeActivity activity, byte kind) {
        this.dialog = dialog;
        this.activity = activity;
        this.kind = kind;
    }
    @Override
    public Object a(Object result) {
        if (this.kind != 16) {
            throw new UnsupportedOperationException("gap");
        }
        // As ActionTask 16: the offer form closes and the shares are read again with the offer.
        this.dialog.dismiss();
        this.activity.reload();
        return kotlin.Unit.INSTANCE;
    }
}
