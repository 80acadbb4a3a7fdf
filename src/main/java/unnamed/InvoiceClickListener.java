package unnamed;

import android.view.View;
import android.widget.EditText;

import com.ixnolia.yonetici.SiparislerActivity;

import java.util.Map;

/**
 * Merged click listener: kind 3 "Fatura kes" on an order (e_belge_taslak_olustur), kind 4
 * "Mutfağa bildir" (the typed reply to a kitchen warning), kind 10 a theme swatch that runs its
 * select action.
 */
public final class InvoiceClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public InvoiceClickListener(Object action, byte kind) {
        this.first = action;
        this.second = null;
        this.third = null;
        this.kind = kind;
    }

    public InvoiceClickListener(SiparislerActivity activity, Long accountId, Map order, byte kind) {
        this.first = activity;
        this.second = accountId;
        this.third = order;
        this.kind = kind;
    }

    public InvoiceClickListener(EditText input, SiparislerActivity activity, Map order, byte kind) {
        this.first = input;
        this.second = activity;
        this.third = order;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 10:
                // ThemeSelectAction kind 10: a no-argument function that applies the theme.
                ((n10) this.first).invoke();
                return;
            default:
                // Kinds 3 (invoice form) and 4 (kitchen reply, call name unknown) are not yet written.
                throw new UnsupportedOperationException("gap");
        }
    }
}
