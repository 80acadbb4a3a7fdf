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
        // Kind 2: what is done with the picked schedule key (its call) is not known from the code.
        throw new UnsupportedOperationException("gap");
    }
}
