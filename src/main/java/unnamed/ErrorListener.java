/*
 * On a failed checkout payment, stores the failure's text in the shared error holder and has the
 * activity rebuild the checkout panel in the given layout.
 */
package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.SiparislerActivity;

/** A failed payment in SiparislerActivity's checkout (kind 21): shows the message in the panel. */
public final class ErrorListener implements FailureListener {
    public final SiparislerActivity activity;
    public final Holder error;
    public final LinearLayout layout;
    public final byte kind;

    public ErrorListener(SiparislerActivity activity, Holder error, LinearLayout layout, byte kind) {
        this.activity = activity;
        this.error = error;
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception failure) {
        String message = failure.getMessage();
        // A failure without a message becomes "Hata", so the holder never gets null text.
        this.error.value = message == null ? "Hata" : message;
        this.activity.rerenderCheckout(this.layout);
    }
}
