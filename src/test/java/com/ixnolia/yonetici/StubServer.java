package com.ixnolia.yonetici;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import android.content.Context;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.CredentialCall;
import unnamed.TokenStorage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs stubs/server.py for a test, points the app at it and signs a user in. */
final class StubServer implements AutoCloseable {
    static final String FIRM = "123456";
    static final String PHONE = "05321234567";
    private final Process process;
    final String url;
    String token;

    StubServer() throws Exception {
        // Each test starts like a new app process: no device permissions or other state from an earlier one.
        resetAppState();
        process = new ProcessBuilder("python3", "stubs/server.py", "--port", "0").redirectErrorStream(true).start();
        String port = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        url = "http://localhost:" + port;
        ApiClient.baseUrl = url;
        JSONObject login = new JSONObject().put("email", "patron@example.com").put("password", "gizli123");
        JSONObject signup = new JSONObject(request("POST", "/auth/v1/signup", login.toString()));
        token = signup.getString("access_token");
        userId = signup.getJSONObject("user").getString("id");
        TokenStorage.INSTANCE.setToken(token);
    }

    /**
     * Clears what an earlier test left in static fields (session, watches, listeners, pending flags,
     * lists), before the app is pointed at the new server: an old watch must not reach it.
     */
    private static void resetAppState() throws Exception {
        signOut();
        unnamed.SetupGate.settings = null;
        unnamed.CartState.listeners.clear();
        unnamed.CallbackRegistry.callbacks.clear();
        unnamed.PrinterStatus.connected.clear();
        unnamed.DialogManager.hiddenScreens.clear();
        unnamed.DialogManager.activityRef = null;
        unnamed.DialogManager.dialog = null;
        unnamed.AccessCodeGate.gateRequired.clear();
        unnamed.AccessCodeGate.unlockedKey = null;
        unnamed.AccessCodeGate.overlay = null;
        unnamed.AccessCodeGate.overlayActivity = null;
        unnamed.AccessCodeGate.accessRequestTime = null;
        unnamed.DeviceUtils.refreshing = false;
        unnamed.DeviceUtils.approvalDialog = null;
        unnamed.ScreenLockManager.dialogShown = false;
        unnamed.DialogGuard.dialogShown = false;
        unnamed.ThemeManager.themeCallbacksRegistered = false;
        unnamed.ThemeManager.currentThemeActivity = null;
        unnamed.Formats.showSummary = false;
        StokActivity.stockItems = null;
        UrunlerActivity.products = null;
    }

    /** Ends the app's session: no watch reports again and the live polls stop. */
    private static void signOut() throws ReflectiveOperationException {
        unnamed.Session.signOut();
        java.lang.reflect.Field watches = unnamed.Api.class.getDeclaredField("WATCHES");
        watches.setAccessible(true);
        for (Object listener : ((java.util.Map<?, ?>) watches.get(null)).keySet().toArray()) {
            unnamed.Api.removeListener((unnamed.ValueListener) listener);
        }
    }

    /** The firm's sections, all open: a firm made here works as one that opened them in settings. */
    static final JSONObject SECTIONS_OPEN = new JSONObject(java.util.Map.of("siparisler", true, "masa", true, "urunler", true,
            "whatsapp", true, "calisanlar", true, "stok", true, "muhasebe", true, "araclar", true, "makineler", true, "kiralama", true));

    /**
     * Makes the patron of firm FIRM ("Deneme Büfe", its sections open) on the server, signs in through
     * the app's sign-in call and writes the prefs that login writes, as after J-G2.
     */
    void signIn(Context context) throws Exception {
        request("POST", "/tree", new JSONObject()
                .put("basvurular/" + PHONE, new JSONObject().put("uid", userId()).put("rol", "patron")
                        .put("firmaKodu", FIRM).put("telefon", PHONE).put("adSoyad", "Ayşe Yılmaz"))
                .put("firmalar/" + FIRM, new JSONObject().put("ad", "Deneme Büfe").put("patron", userId())
                        .put("telefon", PHONE).put("bolumler", SECTIONS_OPEN)).toString());
        new CredentialCall("patron@example.com", "gizli123", (byte) 0).call();
        token = TokenStorage.INSTANCE.getToken();
        context.getSharedPreferences("patron", 0).edit().putString("firmaKodu", FIRM).putString("firmaAdi", "Deneme Büfe").commit();
        context.getSharedPreferences("oturum", 0).edit().putString("telefon", PHONE).putString("rol", "patron")
                .putString("girisTuru", "normal").commit();
    }

    private String userId;

    private String userId() {
        return userId;
    }

    /** Calls a server function as the signed-in user and returns its reply. */
    Object rpc(String name, JSONObject body) throws Exception {
        return new org.json.JSONTokener(request("POST", "/rest/v1/rpc/" + name, body.toString())).nextValue();
    }

    /** The tree database's value at path (JSONObject, JSONArray, a plain value or NULL). */
    Object tree(String path) throws Exception {
        return new JSONObject(request("GET", "/tree/" + path, null)).get("deger");
    }

    /** The listeners of the app's live tree watches that are still running (the stand-in's own record of them). */
    static java.util.Set<?> liveWatches() throws ReflectiveOperationException {
        java.lang.reflect.Field watches = unnamed.Api.class.getDeclaredField("WATCHES");
        watches.setAccessible(true);
        return ((java.util.Map<?, ?>) watches.get(null)).keySet();
    }

    /** Every TextView in a view tree (the view itself included), in layout order. */
    static java.util.List<android.widget.TextView> texts(android.view.View view) {
        java.util.List<android.widget.TextView> found = new java.util.ArrayList<>();
        if (view instanceof android.widget.TextView) {
            found.add((android.widget.TextView) view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            found.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** Runs the main looper until the condition holds; fails after fifteen seconds (a loaded machine is slow). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** A table's rows as the server stored them, read the way the app reads tables. */
    JSONArray rows(String tableAndQuery) throws Exception {
        return new JSONArray(request("GET", "/rest/v1/" + tableAndQuery, null));
    }

    /** Waits up to fifteen seconds, like await, for a table to hold {@code count} rows. */
    JSONArray awaitRows(String tableAndQuery, int count) throws Exception {
        JSONArray rows = rows(tableAndQuery);
        for (int i = 0; i < 300 && rows.length() < count; i++) {
            Thread.sleep(50);
            rows = rows(tableAndQuery);
        }
        return rows;
    }

    /** Waits until an open screen's live poll on the firm's topic is held by the server, so a later change reaches it. */
    void awaitLive(String topic) throws InterruptedException {
        await(() -> {
            try {
                return new JSONObject(request("GET", "/canli/" + FIRM + "?konular=" + topic, null)).optInt("bekleyen") > 0;
            } catch (IOException | org.json.JSONException e) {
                return false;
            }
        });
    }

    private String request(String method, String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }

    @Override
    public void close() {
        // The requests the test started answer within it, not in the next test's setup; a test
        // without a server that comes next finds no state of this one either.
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) unnamed.ThreadPools.background;
        try {
            for (int i = 0, quiet = 0; i < 750 && quiet < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                quiet = pool.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            }
            resetAppState();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            process.destroy();
        }
    }
}
