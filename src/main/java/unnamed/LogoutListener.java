package unnamed;

import android.content.DialogInterface;

/** Dialog buttons that sign out; kind 2 is the "Cihaz tanınmadı" dialog's "Çıkış yap". */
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
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
