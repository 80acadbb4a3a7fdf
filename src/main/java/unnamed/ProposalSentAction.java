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
        throw new UnsupportedOperationException("gap");
    }
}
