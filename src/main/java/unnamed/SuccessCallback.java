package unnamed;

/**
 * Task listeners of several screens in one class; kind picks the case. Success: 0, 9 and 18 hand
 * the result on to a wrapped function, 4 (value matching of the import screen), 23 closes the terms
 * dialog. Failure: 1 (collection records), 5 (value matching), 10 (platform names) and 24 (the
 * terms dialog's confirm button). Completion: 11 (a removed platform entry).
 */
public final class SuccessCallback implements ResultCallback, FailureListener, SuccessListener {
    public final Object first;
    public final byte kind;

    public SuccessCallback(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            case 0:
            case 9:
            case 18:
                if (this.first instanceof ResultCallback) {
                    // ClickActionListener's collection save hands its CallbackAdapter (kind 11) here.
                    ((ResultCallback) this.first).onResult(result);
                    return;
                }
                ((y10) this.first).a(result);
                return;
            case 4: {
                // The assistant's value matching for the import screen: {eslesme: {alan: {deger: hedef}}}.
                com.ixnolia.yonetici.AktarimActivity activity = (com.ixnolia.yonetici.AktarimActivity) this.first;
                Object eslesme = result instanceof java.util.Map ? ((java.util.Map) result).get("eslesme") : null;
                if (!activity.isFinishing() && eslesme instanceof java.util.Map) {
                    activity.showMatches((java.util.Map) eslesme);
                }
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public final void onFailure(Exception error) {
        switch (this.kind) {
            case 1:
                // The failed collection save's message goes to its handler (TaskTimeInputListener kind 3).
                ((y10) this.first).a(String.valueOf(error.getMessage()));
                return;
            case 5:
                // The matching could not be had; the import can still go with the values as they are.
                android.widget.Toast.makeText((android.content.Context) this.first, "Eşleştirilemedi: " + error.getMessage(), android.widget.Toast.LENGTH_LONG).show();
                return;
            case 10:
                android.widget.Toast.makeText((android.content.Context) this.first, error.getMessage(), android.widget.Toast.LENGTH_LONG).show();
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public final void onSuccess(ApiTask task) {
        switch (this.kind) {
            case 11:
                ((y10) this.first).a(task);
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
