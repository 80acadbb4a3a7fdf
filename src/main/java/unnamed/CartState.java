package unnamed;

/** An order's editable cart, and the app's offline send queue (INSTANCE, listeners, send/submit) under the same name. */
public final class CartState {
    public static unnamed.CartState INSTANCE;
    public final java.util.ArrayList items;
    /** Refreshers of the views that show the queue (ActionTask kind 24); each runs after a change. */
    public static final java.util.Set<unnamed.Task> listeners = new java.util.concurrent.CopyOnWriteArraySet<>();
    public final java.util.ArrayList unmatched;
    /** An incoming order's editable cart in SiparislerActivity: its lines and the texts no product matched. */
    public CartState(java.util.ArrayList items, java.util.ArrayList unmatched) {
        this.items = items;
        this.unmatched = unmatched;
    }
    /**
     * Queues a server call (name, body) under a label the user sees, such as "Masa 4 · 120,00 TL",
     * and sends it; a call that cannot reach the server stays queued and is sent again later.
     */
    public static unnamed.ApiTask send(java.lang.String name, org.json.JSONObject body, java.lang.String label) {
        TaskSource source = new TaskSource();
        ThreadPools.background.execute(new TaskRunner(source, (java.util.concurrent.Callable<Object>) () -> {
            SaveResult result = new SaveResult();
            synchronized (CartState.class) {
                org.json.JSONArray queue = queue();
                if (queue.length() == 0 && online()) {
                    try {
                        result.payload = result.data = SiteApi.callSync(name, body);
                        return result;
                    } catch (Exception e) {
                        if (!(e instanceof java.io.IOException)) {
                            throw e;
                        }
                    }
                }
                // No connection: the call waits in the app's prefs, behind those queued before it.
                result.saleId = "k" + System.currentTimeMillis();
                queue.put(new org.json.JSONObject().put("ad", name).put("govde", body).put("etiket", label).put("id", result.saleId));
                prefs().edit().putString("islemler", queue.toString()).commit();
                result.offline = result.queued = true;
                result.queuePosition = queue.length();
            }
            changed();
            return result;
        }, (byte) 1));
        return source.task;
    }

    /** The app's context, kept by start(). */
    private static android.content.Context context;

    /** Called once by the application: sends what is queued now and whenever a network comes back. */
    public static void start(android.content.Context app) {
        context = app.getApplicationContext();
        connectivity().registerDefaultNetworkCallback(new android.net.ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(android.net.Network network) {
                flush();
            }
        });
        flush();
    }

    /** Sends the queued calls in order on a background thread; stops at the first that still can't reach the server. */
    public static void flush() {
        ThreadPools.background.execute(() -> {
            synchronized (CartState.class) {
                try {
                    org.json.JSONArray queue = queue();
                    while (queue.length() > 0 && online()) {
                        org.json.JSONObject call = queue.getJSONObject(0);
                        try {
                            SiteApi.callSync(call.getString("ad"), call.getJSONObject("govde"));
                        } catch (Exception e) {
                            if (e instanceof java.io.IOException) {
                                return;
                            }
                            // The server refused it: it would be refused again, so it leaves the queue.
                        }
                        queue.remove(0);
                        prefs().edit().putString("islemler", queue.toString()).commit();
                        changed();
                    }
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /** The labels of the calls waiting to be sent, oldest first. */
    public static java.util.List<String> pending() {
        java.util.ArrayList<String> labels = new java.util.ArrayList<>();
        org.json.JSONArray queue = context == null ? new org.json.JSONArray() : queue();
        for (int i = 0; i < queue.length(); i++) {
            labels.add(queue.optJSONObject(i).optString("etiket"));
        }
        return labels;
    }

    private static android.content.SharedPreferences prefs() {
        return context.getSharedPreferences("kuyruk", android.content.Context.MODE_PRIVATE);
    }

    private static org.json.JSONArray queue() {
        try {
            return new org.json.JSONArray(prefs().getString("islemler", "[]"));
        } catch (org.json.JSONException e) {
            return new org.json.JSONArray();
        }
    }

    private static android.net.ConnectivityManager connectivity() {
        return (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
    }

    private static boolean online() {
        android.net.NetworkInfo network = connectivity().getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Runs the queue's view refreshers on the main thread. */
    private static void changed() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            for (Task listener : listeners) {
                listener.invoke();
            }
        });
    }
    public static unnamed.ApiTask submit(java.lang.String name, org.json.JSONObject body, java.lang.String label) {
        return send(name, body, label);
    }
}
