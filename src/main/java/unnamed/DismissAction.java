/*
 * Pairs an AlertDialog with a byte kind chosen at construction, so that one ProgressHandler class
 * covers several close actions. invoke branches on kind and, whatever the branch, ends by
 * dismissing the same dialog. No other state is kept, so an instance can be invoked repeatedly,
 * with each call dismissing again.
 */
package unnamed;

import android.app.AlertDialog;

import com.ixnolia.yonetici.CalisanlarActivity;
import com.ixnolia.yonetici.FirmalarActivity;
import com.ixnolia.yonetici.StokActivity;
import com.ixnolia.yonetici.StokSatinAlmaActivity;
import com.ixnolia.yonetici.UrunlerActivity;

import java.util.List;
import java.util.Map;

/**
 * Every kind dismisses the dialog and returns Unit.INSTANCE. Kinds 0, 1, 6, 7 and 8 first read a static
 * field of an activity class, and the value read is unused.
 */
public final class DismissAction implements ProgressHandler {
    public final byte kind;
    public final AlertDialog dialog;

    @Override
    public final Object invoke() {
        // Kind values outside 0 to 8, including negative bytes, fall to default, which behaves
        // exactly like kinds 2 to 5.
        switch (this.kind) {
            case 0:
                // Reading the static field initializes the activity class
                int calisanlarState = CalisanlarActivity.state;
                // The static read comes before dismiss, so the activity class is loaded before the
                // dialog closes.
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            case 1:
                int firmalarState = FirmalarActivity.state;
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            case 2:
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            case 3:
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            case 4:
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            case 5:
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            case 6:
                List stockItems = StokActivity.stockItems;
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            case 7:
                Map purchaseCache = StokSatinAlmaActivity.purchaseCache;
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            case 8:
                List products = UrunlerActivity.products;
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            default:
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * The dialog comes first and the kind second; the kind is stored unchecked, and any byte is
     * accepted.
     */
    public DismissAction(AlertDialog alertDialog, byte b) {
        this.kind = b;
        this.dialog = alertDialog;
    }
}
