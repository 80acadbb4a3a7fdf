/*
 * Flips SiparislerActivity's showCompleted flag and redraws the screen; onClick routes a view
 * click into invoke, so both paths share one toggle.
 */
package unnamed;

/** SiparislerActivity's "Tamamlananlar" toggle (kind 16). */
public final class ActivityAction implements Task {
    public final Object first;
    public final byte kind;

    public ActivityAction(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    public void onClick(android.view.View a0) {
        invoke();
    }

    @Override
    public final Object invoke() {
        // Opens or closes the completed orders' section.
        com.ixnolia.yonetici.SiparislerActivity activity = (com.ixnolia.yonetici.SiparislerActivity) this.first;
        activity.showCompleted = !activity.showCompleted;
        // The flag alone changes nothing on screen until render reads it again.
        activity.render();
        return kotlin.Unit.INSTANCE;
    }
}
