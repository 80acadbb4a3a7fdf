/** Merged click listener of the courier detail screen's buttons (3: insurance start, 4: invoices). */
package unnamed;

import android.view.View;
import com.ixnolia.yonetici.KuryeDetayActivity;

public final class OpenScreenListener implements View.OnClickListener {
    public final KuryeDetayActivity activity;
    public final byte kind;

    public OpenScreenListener(KuryeDetayActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }
    public void onClick(View view) {
        throw new UnsupportedOperationException("gap");
    }
}
