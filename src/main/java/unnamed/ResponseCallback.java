package unnamed;

/**
 * Listeners of several screens in one class; kind picks the case. Kinds 1, 4 and 9 read tree-database
 * values (the firm record on the panel, a listing's applications, a firm's durum at login); kind 2
 * hands a server reply on to the function the pool-regions screen gave it.
 */
public final class ResponseCallback implements ValueListener, ResultCallback {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ResponseCallback(Object first, byte kind) {
        this.first = first;
        this.second = null;
        this.kind = kind;
    }

    public ResponseCallback(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onData(DataSnapshot snapshot) {
        switch (this.kind) {
            case 1:
            case 9:
                ((y10) this.first).a(snapshot);
                return;
            case 4:
                ((com.ixnolia.yonetici.IlanVerActivity) this.first).showApplications(snapshot);
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public final void onError(DataError error) {
        switch (this.kind) {
            case 1:
                // The panel's live firm record keeps what it last showed.
                return;
            case 9:
                android.widget.Toast.makeText(((FirmSearchCallback) this.first).activity, "Hata: ".concat(ErrorText.message(error)), android.widget.Toast.LENGTH_LONG).show();
                return;
            case 4:
                android.widget.Toast.makeText((android.content.Context) this.first, "Hata: ".concat(ErrorText.message(error)), android.widget.Toast.LENGTH_LONG).show();
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            case 2:
                if (!((android.app.Activity) this.first).isFinishing()) {
                    ((Callback3) this.second).invoke(result);
                }
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
