package unnamed;

import android.content.DialogInterface;

/** Dialog buttons about the main device; kind 0 is "Ana cihazıma ulaşamıyorum" on the approval dialog. */
public final class MainDeviceClickListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public MainDeviceClickListener(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            // Kind 0, the only one created; the last case of a merged lambda is its default.
            default: {
                // Without the main device only support can move the account: the problem report
                // opens with the session's phone and role.
                android.app.Activity activity = (android.app.Activity) this.first;
                android.content.SharedPreferences oturum = activity.getSharedPreferences("oturum", android.content.Context.MODE_PRIVATE);
                DeviceUtils.approvalDialog = null;
                SupportScreen.open(activity, "Cihaz onayı (ana cihaz: " + this.second + ")", oturum.getString("rol", "patron"),
                        oturum.getString("telefon", ""));
                return;
            }
        }
    }
}
