package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The app's client for the server's functions: each call POSTs a JSON body to a function by name,
 * with the session's Bearer token, on a background thread. The returned task resolves to the reply
 * as a Map, List or plain value.
 */
public final class ApiClient {
    /**
     * The one setting that points the app at its server, read from the system property
     * "isletme.sunucu"; by default a server on this machine.
     */
    public static volatile String baseUrl = System.getProperty("isletme.sunucu", "http://localhost:8787");

    public static ApiTask post(final String name, final JSONObject body) {
        final ApiTask task = new ApiTask();
        ThreadPools.background.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.setResult(send(baseUrl + "/rest/v1/rpc/" + name, body));
                } catch (Exception e) {
                    task.setException(e);
                }
            }
        });
        return task;
    }

    /** Runs one call on the calling thread. */
    public static Object send(String endpoint, JSONObject body) throws IOException {
        String token = TokenStorage.INSTANCE.getToken();
        if (token == null) {
            throw new IllegalStateException("Giriş yapın.");
        }
        Request request = new Request.Builder()
                .url(endpoint)
                .header("Authorization", "Bearer ".concat(token))
                .header("apikey", "")
                .post(RequestBody.create(body.toString(), MediaType.parse("application/json")))
                .build();
        try (Response response = ThreadPools.CLIENT.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            String text = responseBody != null ? responseBody.string() : "";
            Object outcome;
            try {
                outcome = new JSONTokener(text).nextValue();
            } catch (Exception notJson) {
                outcome = null;
            }
            if (outcome == null && !response.isSuccessful()) {
                throw new IllegalStateException("Sunucuya ulaşılamadı (" + response.code() + ").");
            }
            return SortUtils.unwrap(outcome);
        }
    }
}
