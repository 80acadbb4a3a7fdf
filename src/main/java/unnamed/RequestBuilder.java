/**
 * The login screen's wait gate (a main-thread handler that GirisActivity posts its 4 s timeout to);
 * MultiTask's scheduler cast also names this class and calls schedule.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import com.ixnolia.yonetici.GirisActivity;

public class RequestBuilder {
    public final GirisActivity activity;
    public final Handler handler;

    public RequestBuilder(GirisActivity activity) {
        this.activity = activity;
        this.handler = new Handler(Looper.getMainLooper());
    }
    /** Schedules upload work for a transport context (the datatransport scheduler's call). */
    public void schedule(KeyProvider context, int attempt, boolean force) {
        throw new UnsupportedOperationException("gap");
    }
}
