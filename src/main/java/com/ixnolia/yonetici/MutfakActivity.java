/*
 * Shows the kitchen's orders and lets staff mark them ready. onCreate reads the firm code and
 * builds a row of panel links above a scrolling list. onResume loads the list and, while the
 * screen is in front, subscribes to "siparis" and "masa" updates, each of which calls load again;
 * onPause cancels that subscription. load posts "mutfak_siparisleri", and its success passes the
 * orders to show, which sorts them and draws one card per order. A waiting order's "Hazır ✓" tap
 * calls markReady, which posts "siparis_hazir" and then calls load.
 */
package com.ixnolia.yonetici;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionTask;
import unnamed.ApiClient;
import unnamed.ApiTask;
import unnamed.CollectionUtils;
import unnamed.DeferredActionTask;
import unnamed.LiveUpdates;
import unnamed.MainExecutor;
import unnamed.MapBuilder;
import unnamed.MapValueMapper;
import unnamed.Pair2;
import unnamed.PanelLink;
import unnamed.SetUtils;
import unnamed.n10;

/** Mutfak ekranı: bugünün mutfak siparişleri (bekleyen, hazır, iptal), "Hazır" işareti ve diğer panellere bağlantılar. */
public final class MutfakActivity extends unnamed.ActivityContext {
    /** The state labels by MapValueMapper kind 10's number: 0 waiting, 1 ready, 2 cancelled. */
    public static Map LABELS = MapBuilder.mapOf(new Pair2(0, "Hazırlanıyor"), new Pair2(1, "Hazır"), new Pair2(2, "İptal"));
    public String kod;
    public LinearLayout list;
    /** The live-update handle while the screen is in front; null while paused. */
    public ActionTask subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra("firmaKodu");
        // When the intent has no code, the code falls back to the "firmaKodu" saved in the
        // "patron" preferences, which may also be null.
        this.kod = code != null ? code : getSharedPreferences("patron", MODE_PRIVATE).getString("firmaKodu", null);
        setTitle("Mutfak");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // These padding values are raw pixels, not dp.
        root.setPadding(24, 24, 24, 24);
        LinearLayout links = new LinearLayout(this);
        // Each link carries its path and title in a PanelLink, and DeferredActionTask (kind 5)
        // handles the tap.
        for (String[] item : new String[][]{{"siparisler", "Siparişler"}, {"masalar", "Masalar"}}) {
            PanelLink link = new PanelLink();
            link.path = item[0];
            link.title = item[1];
            TextView view = AppUtils.label(this, link.title + " ›", 14.0F, -16484265, true, 4);
            view.setPadding(0, 0, 32, 16);
            view.setOnClickListener(new DeferredActionTask(this, link, (byte) 5));
            links.addView(view);
        }
        root.addView(links);
        this.list = new LinearLayout(this);
        this.list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(this.list);
        root.addView(scroll);
        setContentView(root);
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
        // Every order write announces "siparis" and table accounts "masa" (as the orders panel
        // listens): each change fetches the kitchen list again. One handle at a time.
        if (this.subscription == null) {
            // Each announced change calls load again.
            this.subscription = LiveUpdates.subscribe(this.kod, SetUtils.setOf(new String[]{"siparis", "masa"}), new n10() {
                @Override
                public Object b() {
                    load();
                    return kotlin.Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.subscription != null) {
            // The handle is cancelled and then cleared, so the next onResume subscribes again.
            this.subscription.cancel();
        }
        this.subscription = null;
    }

    public final void load() {
        try {
            // The body is {"f": kod}. The reply is turned into a list of maps before show receives
            // it.
            ApiTask task = ApiClient.post("mutfak_siparisleri", new JSONObject().put("f", this.kod));
            task.addOnSuccessListener(MainExecutor.INSTANCE, result -> show(AppUtils.asMapList(result)));
            task.addOnFailureListener(MainExecutor.INSTANCE, error -> Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waiting orders first, then ready ones, cancelled last; each group oldest first. */
    public final void show(List orders) {
        // A reply that arrives after the activity has started finishing is dropped.
        if (isFinishing()) {
            return;
        }
        // Sorting a copy leaves the given list's order unchanged.
        ArrayList sorted = new ArrayList(orders);
        MapValueMapper state = new MapValueMapper((byte) 10);
        MapValueMapper time = new MapValueMapper((byte) 11);
        Collections.sort(sorted, (a, b) -> {
            int byState = Integer.compare((Integer) state.apply(a), (Integer) state.apply(b));
            // Orders are compared by state first, and only ties fall back to the kind-11 value.
            // For example, a ready order (1) sorts after a waiting one (0) whatever their times
            // are.
            return byState != 0 ? byState : Long.compare((Long) time.apply(a), (Long) time.apply(b));
        });
        // The list is cleared first, so each load replaces the cards instead of adding to them.
        this.list.removeAllViews();
        if (sorted.isEmpty()) {
            this.list.addView(AppUtils.label(this, "Mutfakta sipariş yok.", 0.0F, -7829368, false, 10));
        }
        for (Object item : sorted) {
            Map order = (Map) item;
            int s = (Integer) state.apply(order);
            // The card colour depends on the state: one colour for waiting, one for ready, and -1
            // for cancelled.
            LinearLayout card = AppUtils.card(this, s == 0 ? -68665 : s == 1 ? -2034946 : -1, 2);
            // An order without a table is shown as a takeaway or pickup order.
            String place = order.get("masa") != null ? "Masa " + order.get("masa") : "Paket / Gel-al";
            // The numeric id is cut to a whole number, so 42.0 shows as "#42".
            card.addView(AppUtils.label(this, "#" + (long) AppUtils.toDouble(order.get("id")) + " · " + place + " · "
                    + AppUtils.formatTime(order.get("zaman")) + " · " + LABELS.get(s), 15.0F, 0, true, 4));
            ArrayList lines = new ArrayList();
            for (Object line : AppUtils.asMapList(order.get("kalemler"))) {
                // Each item line reads as its count and name, for example "2 × <name>".
                lines.add((int) AppUtils.toDouble(((Map) line).get("adet")) + " × " + ((Map) line).get("ad"));
            }
            card.addView(AppUtils.label(this, CollectionUtils.joinToString(lines, "", new MapValueMapper((byte) 12), 30).trim(), 14.0F, 0, false, 8));
            // Only waiting orders (state 0) get the ready button.
            if (s == 0) {
                TextView ready = AppUtils.label(this, "Hazır ✓", 15.0F, -16484265, true, 4);
                ready.setOnClickListener(v -> markReady((long) AppUtils.toDouble(order.get("id"))));
                card.addView(ready);
            }
            this.list.addView(card);
        }
    }

    /** Marks an order ready through the orders panel's own call, then reads the list again. */
    public final void markReady(long id) {
        try {
            // The body is {"f": kod, "siparis": id}. On success, the list is loaded again so the
            // order moves into the ready group.
            ApiTask task = ApiClient.post("siparis_hazir", new JSONObject().put("f", this.kod).put("siparis", id));
            task.addOnSuccessListener(MainExecutor.INSTANCE, result -> load());
            task.addOnFailureListener(MainExecutor.INSTANCE, error -> Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
