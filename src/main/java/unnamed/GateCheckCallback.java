package unnamed;

import android.app.Activity;

/**
 * The answer to "kod_kapisi" for one user and firm (key): it settles AccessCodeGate.gateRequired,
 * which the next gate check reads.
 */
public final class GateCheckCallback implements ResultCallback {
    public final Activity activity;
    public final String key;

    public GateCheckCallback(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void onResult(Object result) {
        throw new UnsupportedOperationException("gap");
    }
}
