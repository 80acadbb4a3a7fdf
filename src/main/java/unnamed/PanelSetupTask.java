/*
 * Runs as a one-argument callback with the firm's profile and updates SiparislerActivity's payment
 * panel. It takes the activity, a holder of payment methods and the checkout layout from the
 * captured values. From the reply it sets two pieces of panel state: whether the extra fields are
 * offered, and which methods the holder lists. Only after both are set is the checkout redrawn, so
 * the redraw sees the new flag and the new method list together.
 */
package unnamed;

/** Fills SiparislerActivity's payment panel once the profile is ready. */
public final class PanelSetupTask implements Callback3 {
    /**
     * Positional captures whose meaning is fixed where the task is created. invoke casts the ninth
     * to Holder, the nineteenth to LinearLayout and the twentieth to SiparislerActivity, so any
     * other type there fails with ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;
    public final Object tenth;
    public final Object eleventh;
    public final Object twelfth;
    public final Object thirteenth;
    public final Object fourteenth;
    public final Object fifteenth;
    public final Object sixteenth;
    public final Object seventeenth;
    public final Object eighteenth;
    public final Object nineteenth;
    public final Object twentieth;
    public final Object arg21;
    public final Object arg22;
    public final Object arg23;
    public final Object arg24;
    public final Object arg25;
    public final Object arg26;

    /**
     * The last argument arrives as a boolean and is stored boxed in an Object field.
     */
    public PanelSetupTask(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, java.lang.Object fifth, java.lang.Object sixth, java.lang.Object seventh, java.lang.Object eighth, java.lang.Object ninth, java.lang.Object tenth, java.lang.Object eleventh, java.lang.Object twelfth, java.lang.Object thirteenth, java.lang.Object fourteenth, java.lang.Object fifteenth, java.lang.Object sixteenth, java.lang.Object seventeenth, java.lang.Object eighteenth, java.lang.Object nineteenth, java.lang.Object twentieth, java.lang.Object arg21, java.lang.Object arg22, java.lang.Object arg23, java.lang.Object arg24, java.lang.Object arg25, boolean arg26) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.twelfth = twelfth;
        this.thirteenth = thirteenth;
        this.fourteenth = fourteenth;
        this.fifteenth = fifteenth;
        this.sixteenth = sixteenth;
        this.seventeenth = seventeenth;
        this.eighteenth = eighteenth;
        this.nineteenth = nineteenth;
        this.twentieth = twentieth;
        this.arg21 = arg21;
        this.arg22 = arg22;
        this.arg23 = arg23;
        this.arg24 = arg24;
        this.arg25 = arg25;
        this.arg26 = arg26;
    }

    @Override
    public final Object invoke(Object value) {
        // With the firm's profile loaded the extra fields (tip, cover, service, discount, treats)
        // are offered, and its payment methods replace the defaults; the panel is drawn again.
        com.ixnolia.yonetici.SiparislerActivity activity = (com.ixnolia.yonetici.SiparislerActivity) this.twentieth;
        // Anything but a Map counts as no profile, including null for a missing profile or a reply
        // of another shape.
        java.util.Map profile = value instanceof java.util.Map ? (java.util.Map) value : null;
        // A later call without a profile sets this back to false, so the flag always follows the
        // latest reply rather than staying on.
        activity.extrasEnabled = profile != null;
        // Without a profile the list is built from null. isEmpty is called on the result at once,
        // so toList has to return a list here and never null.
        java.util.ArrayList methods = com.ixnolia.yonetici.AppUtils.toList(profile != null ? profile.get("odemeSekilleri") : null);
        // Only a non-empty list replaces the holder's value. For example, a profile with
        // odemeSekilleri ["Nakit"] narrows the choice to cash, while a profile without that key
        // keeps the methods the holder already had.
        if (!methods.isEmpty()) {
            ((Holder) this.ninth).value = methods;
        }
        // Redrawn last, so the checkout reads both the flag and the methods set above.
        activity.rerenderCheckout((android.widget.LinearLayout) this.nineteenth);
        return kotlin.Unit.INSTANCE;
    }
}
