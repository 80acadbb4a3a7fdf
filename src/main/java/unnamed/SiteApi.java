package unnamed;

import org.json.JSONObject;

/** A server function called on the calling thread, for code that already runs in the background. */
public final class SiteApi {
    /** Runs the call like ApiClient.post but waits for it; a failure is thrown. */
    public static Object callSync(String name, JSONObject body) {
        return new ActionTask(ApiClient.baseUrl + "/rest/v1/rpc/" + name, body, (byte) 12).invoke();
    }
}
