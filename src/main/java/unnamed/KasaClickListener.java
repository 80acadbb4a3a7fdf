package unnamed;

import android.view.View;

import com.ixnolia.yonetici.PatronActivity;

/** Merged click listener of the drawer panel: kind 3 is the "Kasa" button, which opens the "/panel" route. */
public final class KasaClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object first;
    public final Object second;

    public KasaClickListener(byte kind, PatronActivity activity, String code) {
        this.kind = kind;
        this.first = activity;
        this.second = code;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 3:
                // The button is shown only when the "/panel" route is titled "Kasa".
                PanelNavigator.navigate((PatronActivity) this.first, (String) this.second, "/panel", "Kasa");
                return;
            default:
                // Every creation site passes a kind handled above.
                throw new IllegalStateException("unknown kind " + this.kind);
        }
    }
}
