/*
 * Handles the drawer shell's own buttons on a PatronActivity, with kind choosing the action.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.ixnolia.yonetici.PatronActivity;
import com.ixnolia.yonetici.ProfilActivity;

/**
 * The drawer shell's own buttons (PatronActivity): kind 0 opens the drawer, 1 the user profile,
 * 19 (btnYenile) builds the shell again.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final PatronActivity activity;
    public final byte kind;

    public MenuClickListener(PatronActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only kinds 0 and 1 are matched; every other kind, 19 among them, falls to the default.
        switch (this.kind) {
            case 0:
                this.activity.getDrawerLayout().openDrawer(GravityCompat.START);
                return;
            case 1:
                this.activity.startActivity(new Intent(this.activity, ProfilActivity.class));
                return;
            default:
                // The activity is destroyed and built again, so the shell and its views are
                // rebuilt from scratch.
                this.activity.recreate();
                return;
        }
    }
}
