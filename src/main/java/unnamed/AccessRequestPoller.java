package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** One delayed poll of a pending code-less access request (AccessCodeGate.pollAccessRequest). */
public final class AccessRequestPoller implements Runnable {
    public final int attempt;
    public final long requestTime;
    public final Activity activity;
    public final FrameLayout frame;
    public final TextView requestLink;
    public final TextView statusText;

    public AccessRequestPoller(int attempt, long requestTime, Activity activity, FrameLayout frame,
            TextView requestLink, TextView statusText) {
        this.attempt = attempt;
        this.requestTime = requestTime;
        this.activity = activity;
        this.frame = frame;
        this.requestLink = requestLink;
        this.statusText = statusText;
    }

    @Override
    public void run() {
        // A gone screen, an unlock or a newer request ends this poll.
        Long pending = AccessCodeGate.accessRequestTime;
        String key = AccessCodeGate.sessionKey(this.activity);
        if (!AccessCodeGate.isAlive(this.activity) || pending == null || pending != this.requestTime || key == null) {
            return;
        }
        try {
            // The gate's own question, "kod_kapisi": once the request is let in, the gate is no longer needed.
            ApiTask task = ApiClient.call("kod_kapisi", new JSONObject().put("f", AccessCodeGate.storedFirmCode(this.activity)));
            task.addCallback(result -> {
                if (result instanceof Map && Boolean.FALSE.equals(((Map) result).get("gerekli"))) {
                    AccessCodeGate.gateRequired.put(key, false);
                    AccessCodeGate.markUnlocked(this.activity);
                } else {
                    next();
                }
            });
            // A failed poll (no connection) counts as one try.
            task.addOnFailureListener(error -> next());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void next() {
        AccessCodeGate.pollAccessRequest(this.attempt + 1, this.requestTime, this.activity, this.frame, this.requestLink, this.statusText);
    }
}
