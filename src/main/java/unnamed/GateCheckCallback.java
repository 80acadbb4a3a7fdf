package unnamed;

import android.app.Activity;

import java.util.Map;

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
        // {gerekli}: only a true answer covers the screen; anything else leaves it open.
        boolean required = result instanceof Map && Boolean.TRUE.equals(((Map) result).get("gerekli"));
        AccessCodeGate.gateRequired.put(this.key, required);
        // The check that asked has returned; the answer is acted on by checking again.
        if (required) {
            AccessCodeGate.checkGate(this.activity);
        }
    }
}
