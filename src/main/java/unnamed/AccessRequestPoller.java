package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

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
        // The status call the poll makes is not known yet.
        throw new UnsupportedOperationException("gap");
    }
}
