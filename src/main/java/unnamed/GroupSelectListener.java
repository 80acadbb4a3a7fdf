package unnamed;

import android.content.DialogInterface;

import com.ixnolia.yonetici.SiparisKasasiActivity;

import java.util.List;

/** Merged item lambda; kind 0 picks the order till's product group ("Hepsi" at 0, then the groups). */
public final class GroupSelectListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public GroupSelectListener(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            // Kind 0, the only kind created; the last case of a merged lambda is its default.
            default: {
                SiparisKasasiActivity activity = (SiparisKasasiActivity) this.first;
                List groups = (List) this.second;
                // "Hepsi" sits at position 0, so group i is at position i + 1.
                activity.selectedGroup = which == 0 ? null : (String) groups.get(which - 1);
                activity.renderProducts();
                return;
            }
        }
    }
}
