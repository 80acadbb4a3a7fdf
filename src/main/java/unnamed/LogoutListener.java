package unnamed;

import android.content.Intent;

import com.ixnolia.yonetici.GirisActivity;
import com.ixnolia.yonetici.PatronActivity;

import android.content.DialogInterface;

/** Dialog buttons that sign out; kind 0 is the approval dialog's and kind 2 the "Cihaz tanınmadı" dialog's "Çıkış yap". */
public final class LogoutListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final byte kind;

    public LogoutListener(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            // Kinds 0 and 2, the only ones created; the last case of a merged lambda is its default.
            default: {
                // "Çıkış yap" on the device dialogs: the session and the local account end, as in
                // Ayarlar' sign-out, and the login screen opens alone.
                PatronActivity activity = ((ScreenPicker) this.first).activity;
                DeviceUtils.approvalDialog = null;
                Session.signOut();
                for (String name : new String[] {"hesap_patron", "hesap_kurye", "kurye", "patron", "oturum"}) {
                    activity.getSharedPreferences(name, android.content.Context.MODE_PRIVATE).edit().clear().apply();
                }
                activity.startActivity(new Intent(activity, GirisActivity.class).addFlags(268468224));
                activity.finish();
                return;
            }
        }
    }
}
