// Stand-in for the realtime tree-database client (Firebase's, under the built app's short names),
// which can't be had here: it reads and writes the JSON tree that stubs/server.py keeps.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A reference to one node of the tree database (the built app's nq), named by its path segments
 * from the root, with the filters of a query on its children. Navigating and filtering make new
 * references; writes return a task, reads report to a {@link ValueListener}.
 */
public final class Api {
    /** Push keys: a time prefix then random characters, so later keys sort after earlier ones. */
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();

    public final List<String> path;
    /** Query filters by kind: "alan" (order by field), "bas" (start at), "son" (end at), "esit" (equal to). */
    public final Map<String, Object> filters;

    public Api(List<String> path, Map<String, Object> filters) {
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
        this.filters = filters == null ? Collections.<String, Object>emptyMap() : Collections.unmodifiableMap(new LinkedHashMap<>(filters));
    }

    /** The node at a relative path below this one; a path with slashes goes several levels down. */
    public Api child(String relativePath) {
        return new Api(CollectionUtils.plus(this.path, PathSegments.of(relativePath)), null);
    }

    public Api path(String relativePath) {
        return child(relativePath);
    }

    public Api getSection(String relativePath) {
        return child(relativePath);
    }

    public Api i(String relativePath) {
        return child(relativePath);
    }

    /** The same node with one more query filter; kind is "alan", "bas", "son" or "esit". */
    public Api param(Object value, String kind) {
        LinkedHashMap<String, Object> query = new LinkedHashMap<>(this.filters);
        query.put(kind, value);
        return new Api(this.path, query);
    }

    public Api withParam(Object value, String kind) {
        return param(value, kind);
    }

    /** A new child with a generated key that sorts after the keys pushed before it. */
    public Api push() {
        StringBuilder key = new StringBuilder();
        long now = System.currentTimeMillis();
        char[] time = new char[8];
        for (int i = 7; i >= 0; i--) {
            time[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        key.append(time);
        for (int i = 0; i < 12; i++) {
            key.append(PUSH_CHARS.charAt(RANDOM.nextInt(64)));
        }
        return child(key.toString());
    }

    /** A snapshot of this node holding the given value. */
    public DataSnapshot snapshotOf(Object value) {
        return new DataSnapshot(this.path, value, null);
    }

    /** Replaces the value at this node; null deletes it. */
    public ApiTask setValue(Object value) {
        return write(Collections.singletonMap(String.join("/", this.path), value));
    }

    /** Writes each value at its path relative to this node, in one write. */
    public ApiTask update(Map<String, ?> values) {
        LinkedHashMap<String, Object> updates = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            updates.put(String.join("/", CollectionUtils.plus(this.path, PathSegments.of(entry.getKey()))), entry.getValue());
        }
        return write(updates);
    }

    /** Deletes the child with the given key. */
    public ApiTask removeChild(String key) {
        return child(key).setValue(null);
    }

    private static ApiTask write(Map<String, ?> updates) {
        return RemoteDb.INSTANCE.update(updates);
    }

    /** The watches that observe started, by listener; removeListener stops one. */
    private static final Map<ValueListener, AtomicBoolean> WATCHES = new ConcurrentHashMap<>();

    /**
     * Sends one request to the stand-in server with the session's token and returns its JSON reply
     * as plain values; a refusal throws with the server's message.
     */
    static Object send(String method, String address, Object body) throws Exception {
        String token = TokenStorage.INSTANCE.getToken();
        // Signed out, the request goes without a token and the server decides (it takes a problem report).
        Request.Builder request = new Request.Builder().url(ApiClient.baseUrl + address).header("apikey", "");
        if (token != null) {
            request.header("Authorization", "Bearer ".concat(token));
        }
        if (body != null) {
            request.method(method, RequestBody.create(JSONObject.wrap(body).toString(), MediaType.parse("application/json")));
        }
        try (Response response = ThreadPools.CLIENT.newCall(request.build()).execute()) {
            String text = response.body() != null ? response.body().string() : "";
            Object reply = SortUtils.unwrap(new JSONTokener(text.isEmpty() ? "null" : text).nextValue());
            if (!response.isSuccessful()) {
                throw new IllegalStateException("Sunucuya ulaşılamadı (" + response.code() + ").");
            }
            return reply;
        }
    }

    /** This node's address with its filters; values go as JSON, the ordering field as it is. */
    private String address(Long version) throws Exception {
        StringBuilder address = new StringBuilder("/tree");
        for (String segment : path) {
            address.append('/').append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
        }
        char separator = '?';
        for (Map.Entry<String, Object> filter : filters.entrySet()) {
            Object value = "alan".equals(filter.getKey()) ? filter.getValue() : JSONObject.wrap(filter.getValue()) instanceof String
                    ? JSONObject.quote((String) filter.getValue()) : String.valueOf(JSONObject.wrap(filter.getValue()));
            address.append(separator).append(filter.getKey()).append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
            separator = '&';
        }
        if (version != null) {
            address.append(separator).append("surum=").append(version);
        }
        return address.toString();
    }

    private DataSnapshot snapshot(Object value) {
        Object field = filters.get("alan");
        return new DataSnapshot(path, value, field == null ? null : PathSegments.of(String.valueOf(field)));
    }

    /** Hands the listener a value or an error on the main thread, unless its watch was stopped. */
    private void report(ValueListener listener, AtomicBoolean live, Object value, Exception error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (live != null && !live.get()) {
                return;
            }
            if (error != null) {
                new DeferredActionTask(listener, new DataError(error.getMessage()), (byte) 9).run();
            } else {
                listener.onData(snapshot(value));
            }
        });
    }

    /** Reads the value once and reports it to the listener. */
    public void readOnce(ValueListener listener) {
        ThreadPools.background.execute(() -> {
            try {
                report(listener, null, ((Map<?, ?>) send("GET", address(null), null)).get("deger"), null);
            } catch (Exception e) {
                report(listener, null, null, e);
            }
        });
    }

    public void fetch(ValueListener listener) {
        readOnce(listener);
    }

    public void get(ValueListener listener) {
        readOnce(listener);
    }

    public void read(ValueListener listener) {
        readOnce(listener);
    }

    public void load(ValueListener listener) {
        readOnce(listener);
    }

    public void enqueue(ValueListener listener) {
        readOnce(listener);
    }

    public void b(ValueListener listener) {
        readOnce(listener);
    }

    /** Reports the value now and again after every change, until the listener is removed. */
    public ValueListener observe(ValueListener listener) {
        AtomicBoolean live = new AtomicBoolean(true);
        WATCHES.put(listener, live);
        Thread watch = new Thread(() -> {
            // A watch belongs to the session that made it: signing out or in again ends it.
            String session = TokenStorage.INSTANCE.getToken();
            Long version = null;
            Object last = this;
            while (live.get() && Objects.equals(session, TokenStorage.INSTANCE.getToken())) {
                try {
                    Map<?, ?> reply = (Map<?, ?>) send("GET", address(version), null);
                    version = ((Number) reply.get("surum")).longValue();
                    if (!Objects.equals(last, reply.get("deger"))) {
                        last = reply.get("deger");
                        report(listener, live, last, null);
                    }
                } catch (Exception e) {
                    // A refused read ends the watch; a lost connection is tried again shortly.
                    if (e instanceof IllegalStateException) {
                        report(listener, live, null, e);
                        live.set(false);
                    } else {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ignored) {
                            // The loop checks whether the watch still runs.
                        }
                    }
                }
            }
        }, "tree-watch");
        watch.setDaemon(true);
        watch.start();
        return listener;
    }

    public ValueListener addListener(ValueListener listener) {
        return observe(listener);
    }

    public ValueListener listen(ValueListener listener) {
        return observe(listener);
    }

    /** Stops reporting changes to a listener that observe was given, on whichever node it watches. */
    public static void removeListener(ValueListener listener) {
        AtomicBoolean live = WATCHES.remove(listener);
        if (live != null) {
            live.set(false);
        }
    }
}
