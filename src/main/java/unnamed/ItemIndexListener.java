package unnamed;

import android.content.DialogInterface;

/** Merged item listener that hands the picked index on: kind 7 selects a camera in the drawer's camera list. */
public final class ItemIndexListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final byte kind;

    public ItemIndexListener(CartLoader target, byte kind) {
        this.first = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 7:
                ((CartLoader) this.first).onResult(which);
                return;
            default:
                // Every creation site passes a kind handled above.
                throw new IllegalStateException("unknown kind " + this.kind);
        }
    }
}
