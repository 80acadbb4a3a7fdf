package unnamed;

import android.content.DialogInterface;

import com.ixnolia.yonetici.FirmaKuryeActivity;

import java.util.ArrayList;

/**
 * Merged item listener: kind 2 is the schedule pick of FirmaKuryeActivity, whose items are the
 * (key, label) pairs "haftalik:N" and "aylik:N" in dialog order.
 */
public final class ItemClickHandler implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ItemClickHandler(ArrayList options, FirmaKuryeActivity activity, byte kind) {
        this.first = options;
        this.second = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.kind != 2) {
            throw new UnsupportedOperationException("gap");
        }
        // The picked payment day goes into the open terms form, which sends it with the fees.
        Pair2 picked = (Pair2) ((ArrayList) this.first).get(which);
        FirmaKuryeActivity activity = (FirmaKuryeActivity) this.second;
        activity.period = (String) picked.first;
        if (activity.periodButton != null) {
            activity.periodButton.setText((String) picked.second);
        }
    }
}
