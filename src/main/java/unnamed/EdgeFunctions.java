package unnamed;

import org.json.JSONObject;

/** The client for the server's edge functions (such as "yz-asistan"). */
public final class EdgeFunctions {
    /** POSTs the body to the named function on a background thread; the task resolves to the reply. */
    public static ApiTask invoke(String name, JSONObject body) {
        return TaskRunner.start(new RequestAction(name, body, (byte) 12));
    }
}
