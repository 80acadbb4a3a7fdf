package unnamed;

/** Dials a phone from SiparislerActivity (kinds 0, 1). */
public final class PhoneClickListener implements Task {
    public final Object first;
    public final Object second;
    public final byte kind;

    public PhoneClickListener(java.lang.Object first, java.lang.Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    public void onClick(android.view.View a0) {
        invoke();
    }

    @Override
    public final Object invoke() {
        // Both kinds open the dialer with the number; the call itself is left to the user.
        android.app.Activity activity = (android.app.Activity) this.first;
        activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_DIAL,
                android.net.Uri.parse("tel:" + this.second)));
        return kotlin.Unit.INSTANCE;
    }
}
