package unnamed;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONTokener;

/**
 * A table read run on RemoteDb.EXECUTOR; kind 12 GETs rows by a PostgREST-style query
 * ("table?select=...&col=eq.value&order=col") with the session's token, the same way ActionTask
 * case 12 calls a function, and completes the TaskSource with the rows as a List of Maps.
 */
public final class QueryTask implements Runnable {
    public final Object first;
    public final Object second;
    public final byte kind;

    public QueryTask(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            default: {
                String query = (String) this.first;
                TaskSource source = (TaskSource) this.second;
                try {
                    String token = TokenStorage.INSTANCE.getToken();
                    if (token == null) {
                        throw new IllegalStateException("Giriş yapın.");
                    }
                    Request request = new Request.Builder()
                            .url(ApiClient.baseUrl + "/rest/v1/" + query)
                            .header("Authorization", "Bearer ".concat(token))
                            .header("apikey", "")
                            .get()
                            .build();
                    try (Response response = ThreadPools.CLIENT.newCall(request).execute()) {
                        ResponseBody body = response.body();
                        String text = body != null ? body.string() : "";
                        Object rows;
                        try {
                            rows = new JSONTokener(text).nextValue();
                        } catch (Exception notJson) {
                            rows = null;
                        }
                        if (rows == null && !response.isSuccessful()) {
                            throw new IllegalStateException("Sunucuya ulaşılamadı (" + response.code() + ").");
                        }
                        source.setResult(SortUtils.unwrap(rows));
                    }
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        }
    }
}
