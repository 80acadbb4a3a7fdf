/*
 * Shows the firm's own courier pool, or an offer to create one, and links to the regions screen
 * and to joining another pool. setupScreen reads the pool without creating it. Step 0 stores the
 * answer, draws it, and when there is a pool asks for its border requests. Step 1 stores those
 * requests and redraws. render rebuilds the whole container from the `pool` and `requests` fields,
 * so it can be called after each answer. The same Step class also serves the buttons, and its kind
 * decides both the click and the callback action.
 */
package com.ixnolia.yonetici;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.y10;

/**
 * "Havuzlar": the firm's courier pool (its kurum), with its regions, delivery limit and pending
 * border requests; it opens the regions screen, or sets the pool up when the firm has none.
 */
public final class HavuzlarActivity extends AppUtils {
    /** The firm's pool once read (null: none yet) and its pending requests. */
    public Map pool;
    /**
     * Null until the request list arrives; while it is null, render leaves out the requests
     * button.
     */
    public List requests;

    @Override
    public String getRoutePath() {
        return "/panel/havuzlar";
    }

    @Override
    public String getScreenTitle() {
        return "Havuzlar";
    }

    @Override
    public void setupScreen() {
        // Placeholder that render's removeAllViews clears on the first answer.
        getContainer().addView(createTextView(this, "Yükleniyor…", 0f, -7829368, false, 10));
        try {
            // "olustur" false only reads the pool; the "Havuz kur" button sends true.
            request("kurye_firmasi_kurumu", new JSONObject().put("olustur", false), new Step(this, 0));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void render() {
        LinearLayout box = getContainer();
        // On a normal load render runs twice, after the pool and after the requests, so it first
        // clears what it drew before.
        box.removeAllViews();
        // pool is null both when the firm has no pool and when the answer is not a Map.
        if (pool == null) {
            box.addView(createTextView(this, "Henüz kurye havuzunuz yok. Havuz kurunca bölgelerini çizer, teslim sınırını koyar ve üyelerin sınır isteklerini yanıtlarsınız.", 13f, -9342598, false, 8));
            box.addView(createButton("＋ Havuz kur", -16484265, new Step(this, 2)));
            box.addView(createButton("Başka bir havuza katıl ›", null, new Step(this, 5)));
            return;
        }
        LinearLayout card = createCard(-1, -1710101);
        card.addView(createTextView(this, String.valueOf(pool.get("ad")), 16f, 0, true, 4));
        // Region count comes from the "bolgeler" list; the limit text comes from
        // HavuzBolgeleriActivity.
        card.addView(createTextView(this, "Bölge " + asList(pool.get("bolgeler")).size() + " · "
                + HavuzBolgeleriActivity.describeDeliveryLimit(pool), 13f, -9342598, false, 8));
        // The code another firm types on the joining screen.
        card.addView(createTextView(this, "Havuz kodu: " + pool.get("id"), 13f, -9342598, false, 8));
        card.addView(createButton("Bölgeler ve sınırlar ›", -16484265, new Step(this, 3)));
        // Null means the list has not arrived; an empty list still shows the button, as "(0)".
        if (requests != null) {
            card.addView(createButton("Sınır istekleri (" + requests.size() + ") ›", null, new Step(this, 4)));
        }
        box.addView(card);
        box.addView(createButton("Başka bir havuza katıl ›", null, new Step(this, 5)));
    }

    /**
     * The screen's steps: 0 the pool read, 1 its requests, 2 "Havuz kur", 3 and 4 open the regions
     * screen, 5 the joining screen.
     */
    public static final class Step implements y10, View.OnClickListener {
        public final HavuzlarActivity activity;
        public final int kind;

        public Step(HavuzlarActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public Object a(Object value) {
            try {
                if (kind == 0) {
                    // Any answer that is not a Map is treated as no pool, which shows the setup
                    // view.
                    activity.pool = value instanceof Map ? (Map) value : null;
                    activity.render();
                    if (activity.pool != null) {
                        // The pool id is sent as text under "h"; the answer comes back to kind 1.
                        activity.request("ortak_havuz_sinir_talepleri_listesi", new JSONObject().put("h", String.valueOf(activity.pool.get("id"))), new Step(activity, 1));
                    }
                } else if (kind == 1) {
                    activity.requests = asList(value);
                    activity.render();
                } else {
                    activity.showMessage("Havuz kuruldu.");
                    activity.reload();
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return null;
        }

        @Override
        public void onClick(View view) {
            if (kind == 2) {
                try {
                    // Passing this makes the answer come back to this object's a(), which for kind
                    // 2 falls into the "Havuz kuruldu" branch.
                    activity.request("kurye_firmasi_kurumu", new JSONObject().put("olustur", true), this);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
            if (kind == 5) {
                activity.startActivity(new Intent(activity, HavuzEkleActivity.class).putExtra("firmaKodu", activity.getFirmCode()));
                return;
            }
            // Kinds 3 and 4 both open the regions screen, and only kind 4 sets "istekler". pool
            // cannot be null here, because render adds these buttons only after a pool is read.
            activity.startActivity(new Intent(activity, HavuzBolgeleriActivity.class)
                    .putExtra("firmaKodu", activity.getFirmCode())
                    .putExtra("kurum", String.valueOf(activity.pool.get("id")))
                    .putExtra("ad", String.valueOf(activity.pool.get("ad")))
                    .putExtra("istekler", kind == 4));
        }
    }
}
