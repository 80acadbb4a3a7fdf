/*
 * Holds the nine views of one courier card: the status dot, the badge, the pass icon and six texts
 * (queue, packages, late, cancelled, login and logout). Later updates can write to these views
 * directly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one courier card on the courier screen, kept so live updates can refresh them. */
public final class CourierRowViews {
    public final View statusDot;
    public final TextView badge;
    public final ImageView passIcon;
    public final TextView queueText;
    public final TextView packageText;
    public final TextView lateText;
    public final TextView cancelText;
    public final TextView loginText;
    public final TextView logoutText;

    /**
     * Arguments are stored in the order given. Swapping two of the TextView arguments would still
     * compile but would put each value in the wrong view.
     */
    public CourierRowViews(View statusDot, TextView badge, ImageView passIcon, TextView queueText, TextView packageText, TextView lateText, TextView cancelText, TextView loginText, TextView logoutText) {
        this.statusDot = statusDot;
        this.badge = badge;
        this.passIcon = passIcon;
        this.queueText = queueText;
        this.packageText = packageText;
        this.lateText = lateText;
        this.cancelText = cancelText;
        this.loginText = loginText;
        this.logoutText = logoutText;
    }
}
