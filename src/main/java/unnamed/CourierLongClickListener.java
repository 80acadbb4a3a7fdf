/*
 * Long-pressing a courier card passes the shared CourierActions and the courier's id to
 * KuryelerActivity.showActions, which offers the actions.
 */
package unnamed;

import com.ixnolia.yonetici.KuryelerActivity;

/** The long click on a courier card of KuryelerActivity: offers the courier actions. */
public final class CourierLongClickListener implements android.view.View.OnLongClickListener {
    public final CourierActions actions;
    public final String hash;
    public final CourierInfo courier;
    public final KuryelerActivity activity;

    public CourierLongClickListener(CourierActions actions, String hash, CourierInfo courier, KuryelerActivity activity) {
        this.actions = actions;
        this.hash = hash;
        this.courier = courier;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(android.view.View view) {
        this.activity.showActions(this.actions, this.courier.id);
        // Returning true consumes the long press, so Android does not also deliver a click to the
        // card.
        return true;
    }
}
