package unnamed;

import org.json.JSONObject;

/**
 * The app's client for the server's functions: each call POSTs a JSON body to a function by name,
 * with the session's Bearer token, on a background thread (ActionTask case 12 does the request).
 * The returned task resolves to the reply as a Map, List or plain value.
 */
public final class ApiClient {
    /**
     * The one setting that points the app at its server, read from the system property
     * "isletme.sunucu"; by default a server on this machine.
     */
    public static volatile String baseUrl = System.getProperty("isletme.sunucu", "http://localhost:8787");

    public static ApiTask post(String name, JSONObject body) {
        return TaskRunner.start(new ActionTask(baseUrl + "/rest/v1/rpc/" + name, body, (byte) 12));
    }

    public static ApiTask call(String name, JSONObject body) {
        return post(name, body);
    }

    public static ApiTask request(String name, JSONObject body) {
        return post(name, body);
    }

    public static ApiTask createTask(String name, JSONObject body) {
        return post(name, body);
    }
}
