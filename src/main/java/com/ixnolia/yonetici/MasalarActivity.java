/*
 * Builds the tables screen from a plan map kept in planData: a daily summary, call cards, area
 * tabs, table or shelf cards and bottom buttons. showTableDetail fills a dialog panel for one
 * table, either with its unsent cart and open account or with its reservations and a form for a
 * new one. loadData and refreshPlan send named actions whose results come back through
 * ScreenCallback objects. render reads shared fields: planData, accountsByTable, pendingCalls and
 * selectedArea. onResume posts refreshTask and subscribes to live "masa"/"siparis" updates, and
 * onPause undoes both. pendingOrdersByTable keeps per-table carts in memory across dialog
 * rebuilds.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.LiveUpdates;
import unnamed.ReservationSaveAction;
import unnamed.ClickDispatcher;
import unnamed.ClickRelay;
import unnamed.LoadState;
import unnamed.ActionTask;
import unnamed.MapValueMapper;
import unnamed.ScreenCallback;
import unnamed.ButtonAction;
import unnamed.DurationHolder;
import unnamed.TableMenuHelper;
import unnamed.DetailAction;
import unnamed.ClickActionListener;
import unnamed.DetailRefresher;
import unnamed.JsonHelper;
import unnamed.EmptyList;
import unnamed.DialogHolder;
import unnamed.DeferredActionTask;
import unnamed.Defaults;
import unnamed.ListUtils;
import unnamed.ItemRemoveAction;
import unnamed.PaymentAction;
import unnamed.ReservationStatusAction;
import unnamed.ExceptionFactory;
import unnamed.SetupGate;
import unnamed.ActionTask3;
import unnamed.DelayedRunnable;
import unnamed.CollectionUtils;
import unnamed.MapBuilder;
import unnamed.ListFactory;
import unnamed.CollectionFactory;
import unnamed.ObjectUtils;
import unnamed.Pair2;
import unnamed.PickerClickListener;
import unnamed.ActionTask5;

/**
 * Masalar ekranı: özet bandı, garson/hesap çağrıları, alan sekmeleri ve masa kartları.
 * Masa ayrıntısında hesap/sipariş ve rezervasyon görünümleri.
 * Realtime: "masa"/"siparis" aboneliği.
 */
public final class MasalarActivity extends AppUtils {
    public static final int MODE_NONE = 0;
    /**
     * Plan map read by render, getTables and isShelfArea through the keys "alanlar", "masalar",
     * "alanTurleri", "bugun" and "rezervasyonBugun"; while it is null, render shows only the
     * loading text.
     */
    public Map planData;
    /**
     * Value isShelfArea returns when the plan has no string type for an area.
     */
    public boolean rafFallback;
    /**
     * Live-update subscription handle; onResume creates one only when this is null, and onPause
     * cancels it and sets it back to null, so repeated resumes do not stack subscriptions.
     */
    public ActionTask pollHandle;
    /**
     * Returned by endpoint().
     */
    public final String path = "/panel/masalar";
    public final String title = "Masalar";
    /** Gecikmiş siparişi olan masaların id → {adet, dk} haritası. */
    public Map accountsByTable = Defaults.EMPTY;
    /**
     * Each element is a Map whose "tur" picks the card colour and text and whose "masa" holds the
     * table id; they are drawn only when the selected area is not a shelf.
     */
    public List pendingCalls = EmptyList.INSTANCE;
    public List lateCalls = pendingCalls;
    /**
     * Empty until render picks an area; render replaces it with the first area whenever it is not
     * in the current area list.
     */
    public String selectedArea = "";
    /**
     * Handler on the main looper; onResume posts refreshTask to it and onPause removes the pending
     * post.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final DelayedRunnable refreshTask = new DelayedRunnable(this, (byte) 14);
    /** Masa başına henüz mutfağa gönderilmemiş sepet (RAM'de). */
    public final LinkedHashMap pendingOrdersByTable = new LinkedHashMap<>();

    /** Masa ayrıntısı: seçili sekmeye göre hesap/sipariş ya da rezervasyon görünümü. */
    public static final void showTableDetail(MasalarActivity activity, AlertDialog dialog, LinearLayout panel,
            DialogHolder tab, long tableId) {
        // Passed to actionButton as the colour for primary and destructive buttons; null elsewhere
        // means no colour is given.
        Integer primaryColor = -16484265;
        Integer dangerColor = -4645860;
        Map table = null;
        // Linear search of the current plan by id; if the table is gone, for example after a
        // refresh removed it, the dialog is dismissed instead of drawing stale data.
        for (Object item : activity.getTables()) {
            if (tableIdOf((Map) item) == tableId) {
                table = (Map) item;
                break;
            }
        }
        if (table == null) {
            dialog.dismiss();
            return;
        }
        // Clearing first lets the same panel be rebuilt in place each time the detail is redrawn,
        // such as after a tab change or a refresh.
        panel.removeAllViews();
        panel.addView(label(activity, String.valueOf(table.get("ad")), 18.0F, 0, true, 4));
        // Example: alan "Bahçe", kisi 4.0, grup "A" gives "Bahçe · 4 kişilik · A"; a null grup
        // drops the last part.
        StringBuilder header = new StringBuilder().append(table.get("alan")).append(" · ")
                .append((int) toDouble(table.get("kisi"))).append(" kişilik");
        String group = asString(table.get("grup"));
        panel.addView(label(activity, header.append(group != null ? " · ".concat(group) : "").toString(), 12.0F,
                -9342598, false, 8));
        Object hz = table.get("hesap");
        // Any non-Map "hesap" value, including null, is treated as no open account.
        Map hesap = hz instanceof Map ? (Map) hz : null;
        // Two side-by-side tab cards; each is highlighted by comparing tab.element with its key,
        // and both get a DetailAction built with the shared tab holder and the table id.
        panel.addView(activity.pairRow(
                activity.optionCard("Hesap / sipariş"
                        .concat(hesap != null ? " (" + formatMoney(hesap.get("toplam")) + ")" : ""),
                        ObjectUtils.areEqual(tab.element, "hesap"),
                        new DetailAction(tab, activity, dialog, panel, tableId, (byte) 0)),
                activity.optionCard("Rezervasyon (" + asMapList(table.get("rezervasyonlar")).size() + ")",
                        ObjectUtils.areEqual(tab.element, "rezervasyon"),
                        new DetailAction(tab, activity, dialog, panel, tableId, (byte) 1))));
        // One refresher shared by the send, item-removal, payment and reservation actions below.
        DetailRefresher refresh = new DetailRefresher(activity, dialog, panel, tab, tableId);

        // Any tab value other than "hesap", null included, falls through to the reservation view.
        if (ObjectUtils.areEqual(tab.element, "hesap")) {
            // ── Hesap görünümü ──
            DetailAction reopen = new DetailAction(activity, dialog, panel, tab, tableId);
            Object accountValue = table.get("hesap");
            Map openAccount = accountValue instanceof Map ? (Map) accountValue : null;
            LinkedHashMap carts = activity.pendingOrdersByTable;
            // The id is read as a double and boxed to Long, so the cart key matches regardless of
            // whether the JSON number was integral or not.
            Long cartKey = (long) toDouble(table.get("id"));
            Object cartValue = carts.get(cartKey);
            if (cartValue == null) {
                cartValue = new ArrayList<>();
                carts.put(cartKey, cartValue);
            }
            List cart1 = (List) cartValue;
            // One permission check gates both the add button and the display of the unsent cart;
            // without it, a stored cart is kept but hidden.
            boolean canOrder = SetupGate.isPhoneAllowed(activity, "sSiparisGir");
            if (canOrder) {
                panel.addView(activity.actionButton("＋ Ürün ekle", primaryColor,
                        new ActionTask5(activity, cart1, reopen, (byte) 21)));
            }
            if (!cart1.isEmpty() && canOrder) {
                panel.addView(activity.titleText("Henüz mutfağa gitmedi", 12.0F, -7192562, true));
                for (Pair2 e : (List<Pair2>) CollectionUtils.toList(cart1)) {
                    Map p = (Map) e.first;
                    // The quantity must be a Number; its int value is used for the row text and
                    // the line total.
                    int qty = ((Number) e.second).intValue();
                    LinearLayout row = new LinearLayout(activity);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setGravity(android.view.Gravity.CENTER_VERTICAL);
                    ExceptionFactory.addWeighted(0, -2, 1.0F, row,
                            label(activity, ExceptionFactory.appendValue(p, "ad",
                                    new StringBuilder().append(qty).append(" × ")), 0.0F, 0, false, 14));
                    // Line total is price × quantity, for example 12.5 × 3 = 37.5.
                    row.addView(label(activity, formatMoney(Double.valueOf(toDouble(p.get("fiyat")) * qty)), 0.0F,
                            -9342598, false, 10));
                    row.addView(activity.actionButton("çıkar", dangerColor, new ActionTask5(cart1, reopen, p, (byte) 22)));
                    panel.addView(row);
                }
                // Two passes over the cart give the button text; for entries (price 10, qty 2) and
                // (price 5, qty 1) it reads "3 ürün" and a total of 25.
                int toplamAdet = 0;
                for (Pair2 x : (Iterable<Pair2>) cart1) {
                    toplamAdet += ((Number) x.second).intValue();
                }
                double sepetToplam = 0.0;
                for (Pair2 x : (Iterable<Pair2>) cart1) {
                    double adet = ((Number) x.second).doubleValue();
                    sepetToplam = toDouble(((Map) x.first).get("fiyat")) * adet + sepetToplam;
                }
                // The cancel and send buttons share one row, and the send action gets the cart,
                // the table and the shared refresher.
                Button cancel = activity.actionButton("Vazgeç", null, new DeferredActionTask(cart1, reopen, (byte) 0));
                String sendText = "Mutfağa gönder (" + toplamAdet + " ürün · " + formatMoney(sepetToplam) + ")";
                panel.addView(activity.buttonRow(cancel, activity.actionButton(sendText, primaryColor,
                        new ActionTask3(cart1, activity, refresh, table, (byte) 17))));
            }

            // This check runs after the cart section, so a table with no open account can still
            // show its unsent cart above the empty note.
            if (openAccount == null) {
                // Boş masa
                panel.addView(activity.noteText(-7829368,
                        "Masa boş; ürünler mutfağa gönderilince hesap açılır. Masadaki müşteri QR koddan da sipariş verebilir."));
                return;
            }

            // ── Açık hesap ──
            long hesapId = (long) toDouble(openAccount.get("id"));
            // Index of the item within "kalemler"; ItemRemoveAction identifies an item by account
            // id plus this index, so it refers to list order as last loaded.
            int sira = 0;
            for (Map k : (ArrayList<Map>) asMapList(openAccount.get("kalemler"))) {
                LinearLayout row = new LinearLayout(activity);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(android.view.Gravity.CENTER_VERTICAL);
                // The quantity is cut to int for the text, while the line total on the next lines
                // multiplies by the full double.
                String itemText = (int) toDouble(k.get("adet")) + " × " + k.get("ad");
                int nextIndex = sira + 1;
                ExceptionFactory.addWeighted(0, -2, 1.0F, row, label(activity, itemText, 0.0F, 0, false, 14));
                double adet = toDouble(k.get("adet"));
                row.addView(label(activity, formatMoney(Double.valueOf(toDouble(k.get("fiyat")) * adet)), 0.0F,
                        -9342598, false, 10));
                // Unlike the order and payment checks, this permission check takes no activity
                // argument.
                if (SetupGate.isScreenAllowed("sSil")) {
                    row.addView(activity.actionButton("çıkar", dangerColor,
                            new ItemRemoveAction(refresh, hesapId, sira, (byte) 0)));
                }
                panel.addView(row);
                sira = nextIndex;
            }
            panel.addView(label(activity, "Açılış: ".concat(formatDateTime(openAccount.get("acilis"))), 12.0F,
                    -9342598, false, 8));
            TextView toplam = label(activity, "Toplam ".concat(formatMoney(openAccount.get("toplam"))), 17.0F, 0,
                    true, 4);
            toplam.setPadding(0, 8, 0, 8);
            panel.addView(toplam);
            // One close button per payment type in the list; "Nakit" gets the primary colour and
            // each PaymentAction carries the table, account, type, refresher and account id.
            if (SetupGate.isPhoneAllowed(activity, "sOdeme")) {
                Iterable ytList = (Iterable) ListFactory.listOf(new String[]{"Nakit", "Kart"});
                ArrayList odeButonlar = new ArrayList<>(CollectionFactory.sizeOrDefault(ytList));
                for (String yt : (Iterable<String>) ytList) {
                    odeButonlar.add(activity.actionButton(yt + " ile kapat",
                            ObjectUtils.areEqual(yt, "Nakit") ? primaryColor : null,
                            new PaymentAction(activity, table, openAccount, yt, refresh, hesapId)));
                }
                // toArray plus copyOf turns the list into the array the varargs buttonRow expects.
                Button[] buttons = (Button[]) odeButonlar.toArray(new Button[0]);
                panel.addView(activity.buttonRow(Arrays.copyOf(buttons, buttons.length)));
            }
            panel.addView(activity.noteText(-7829368,
                    "Bölerek ödeme ve diğer ödeme şekilleri Siparişler'de (siparişe basınca)."));
            return;
        }

        // ── Rezervasyon görünümü ──
        ArrayList rezler = asMapList(table.get("rezervasyonlar"));
        // The note is only added to the panel; the new-reservation form below is still built when
        // the list is empty.
        if (rezler.isEmpty()) {
            panel.addView(activity.noteText(-7829368, "Önümüzdeki 14 günde rezervasyon yok."));
        }
        for (Object o5 : rezler) {
            Map r = (Map) o5;
            LinearLayout reservationCard = card(activity, 0, 3);
            // The returned string is shown as a second, smaller line when it is not null.
            String rBilgi = ExceptionFactory.addAndGet(reservationCard,
                    label(activity,
                            new StringBuilder(formatDateTime(r.get("zaman"))).append(" · ").append(r.get("ad"))
                                    .append(" · ").append((int) toDouble(r.get("kisi"))).append(" kişi · ")
                                    .append((int) toDouble(r.get("sureDk"))).append(" dk")
                                    .append(ObjectUtils.areEqual(r.get("durum"), "geldi") ? " · geldi" : "")
                                    .toString(), 14.0F, 0, true, 4),
                    r, "telefon");
            if (rBilgi != null) {
                reservationCard.addView(label(activity, rBilgi, 13.0F, -9342598, false, 8));
            }
            String not = asString(r.get("notu"));
            if (not != null) {
                reservationCard.addView(label(activity, not, 13.0F, -9342598, false, 8));
            }
            Object tableName = table.get("ad");
            Map rWithMasa;
            // The copy adds the table name under "masa" without changing the plan's own
            // reservation map; an empty reservation becomes an immutable one-entry map instead.
            if (r.isEmpty()) {
                rWithMasa = Collections.singletonMap("masa", tableName);
            } else {
                AbstractMap copy = new LinkedHashMap<>(r);
                copy.put("masa", tableName);
                rWithMasa = copy;
            }
            long rId = (long) toDouble(r.get("id"));
            ArrayList rezDurumButonlari = new ArrayList<>();
            Iterable rezDurumIter = (Iterable) ListFactory.listOf(new String[]{"geldi", "gelmedi", "iptal"});
            ArrayList rezDurumlar = new ArrayList<>();
            for (Object o6 : rezDurumIter) {
                // Keeps every status except "geldi" when the reservation is already marked
                // "geldi", so an arrived reservation shows only Gelmedi and İptal.
                if (!ObjectUtils.areEqual((String) o6, "geldi") || !ObjectUtils.areEqual(r.get("durum"), "geldi")) {
                    rezDurumlar.add(o6);
                }
            }
            for (Object o6 : rezDurumlar) {
                String durum = (String) o6;
                // The status-to-label map is rebuilt on each pass; a status missing from it would
                // give a null button label.
                Object durumAdi = MapBuilder.mapOf(new Pair2("geldi", "Geldi"), new Pair2("gelmedi", "Gelmedi"),
                        new Pair2("iptal", "İptal")).get(durum);
                rezDurumButonlari.add(activity.actionButton((String) durumAdi,
                        ObjectUtils.areEqual(durum, "iptal") ? dangerColor : null,
                        new ReservationStatusAction(activity, rWithMasa, durum, refresh, rId)));
            }
            View[] views = (View[]) rezDurumButonlari.toArray(new View[0]);
            reservationCard.addView(activity.buttonRow(Arrays.copyOf(views, views.length)));
            panel.addView(reservationCard);
        }
        // Yeni rezervasyon formu
        ViewGroup yeni = card(activity, 0, 3);
        yeni.addView(label(activity, "Rezervasyon ekle", 0.0F, 0, true, 6));
        EditText rAd = new EditText(activity);
        rAd.setHint("Ad soyad");
        rAd.setSingleLine();
        EditText rTel = new EditText(activity);
        rTel.setHint("Telefon (isteğe bağlı)");
        rTel.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
        EditText rKisi = new EditText(activity);
        rKisi.setHint("Kişi");
        rKisi.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        // Masa kapasitesi, en fazla 4 ve en az 1
        int kisi = Math.min((int) toDouble(table.get("kisi")), 4);
        rKisi.setText(String.valueOf(kisi < 1 ? 1 : kisi));
        EditText rNot = new EditText(activity);
        rNot.setHint("Not (ör. doğum günü, mama sandalyesi)");
        rNot.setSingleLine();
        // The calendar starts at the current time, and it and the LoadState are shared between the
        // date picker listener and the save action.
        Calendar rZaman = Calendar.getInstance();
        LoadState rZamanAyar = new LoadState();
        DurationHolder rSures = new DurationHolder();
        // The default must match the "Süre: 90 dk" button text; the same holder is passed to the
        // duration listener and to the save action.
        rSures.value = 90;
        View rZamanBton = activity.actionButton("Tarih ve saat seç", null, new TableMenuHelper((byte) 11));
        View rSureBton = activity.actionButton("Süre: 90 dk", null, new TableMenuHelper((byte) 12));
        // Both buttons were built with placeholder actions; setOnClickListener replaces the view's
        // single click listener, so these calls must come after the buttons are created.
        rZamanBton.setOnClickListener(new PickerClickListener(activity, rZaman, rZamanAyar, rZamanBton, (byte) 11));
        rSureBton.setOnClickListener(new ClickActionListener(activity, rSures, rSureBton, (byte) 17));
        // Fixed form order: name, phone, date button, a row of party size plus duration, then the
        // note.
        for (View v : (List<View>) ListFactory.listOf(new View[]{rAd, rTel, rZamanBton,
                activity.buttonRow(rKisi, rSureBton), rNot})) {
            yeni.addView(v);
        }
        // The save action gets every input view and holder plus the table and refresher.
        yeni.addView(activity.actionButton("Rezervasyonu kaydet", primaryColor,
                new ReservationSaveAction(rAd, rZamanAyar, activity, rZaman, refresh, table, rTel, rKisi, rSures,
                        rNot)));
        panel.addView(yeni);
    }

    public static long tableIdOf(Map t) {
        // Ids are JSON numbers read as double and truncated to long, for example 12.0 gives 12.
        return (long) toDouble(t.get("id"));
    }

    @Override
    public final String endpoint() {
        // Returns the constant path field.
        return path;
    }

    @Override
    public final void loadData() {
        // Issues two independent requests, one through runWhenReady and one by calling the
        // "firma_urunleri" action, each with its own ScreenCallback tag.
        runWhenReady(new ScreenCallback(this, (byte) 0));
        callAction("firma_urunleri", new JSONObject(), new ScreenCallback(this, (byte) 3));
    }

    /** Ekranı yeniden çizer: özet, çağrılar, alan sekmeleri, masa/raf kartları ve alt butonlar. */
    public final void render() {
        // Skips rebuilding views on an activity that is already closing.
        if (isFinishing()) {
            return;
        }
        content().removeAllViews();
        Map plan = planData;
        if (plan == null) {
            content().addView(label(this, "Yükleniyor…", 0.0F, -7829368, false, 10));
            return;
        }
        Object areasValue = plan.get("alanlar");
        List areaList = areasValue instanceof List ? (List) areasValue : null;
        // A missing or non-list "alanlar" is treated as empty; each element is added through
        // addNextString.
        Iterable areaIterable = (Iterable) (areaList == null ? EmptyList.INSTANCE : areaList);
        ArrayList areas = new ArrayList<>(CollectionFactory.sizeOrDefault(areaIterable));
        Iterator iterator = areaIterable.iterator();
        while (iterator.hasNext()) {
            ExceptionFactory.addNextString(iterator, areas);
        }
        // Keeps the selection valid after plan changes; with no areas it becomes "".
        if (!areas.contains(selectedArea)) {
            String first = (String) CollectionUtils.firstOrNull(areas);
            selectedArea = first == null ? "" : first;
        }
        // A shelf area hides the summary and call cards and draws simple shelf cards instead of
        // table cards.
        boolean shelf = isShelfArea(selectedArea);
        if (!shelf) {
            Object todayValue = plan.get("bugun");
            Map today = todayValue instanceof Map ? (Map) todayValue : null;
            ViewGroup root = content();
            TextView summary = label(this,
                    ExceptionFactory.appendInt(new StringBuilder("Bugün: ")
                            .append((int) toDouble(today != null ? today.get("kapanan") : null))
                            .append(" hesap · ").append(formatMoney(today != null ? today.get("ciro") : null))
                            .append(" · "),
                            (int) toDouble(plan.get("rezervasyonBugun")), " rezervasyon ›"),
                    13.0F, -9342598, false, 8);
            summary.setPadding(0, 0, 0, 12);
            // The summary line itself is clickable, handled by a ClickRelay.
            summary.setOnClickListener(new ClickRelay(this, (byte) 12));
            root.addView(summary);
            for (Map call : (List<Map>) pendingCalls) {
                // The card colour and the message depend only on whether "tur" equals "garson";
                // every other value is shown as a bill request.
                ViewGroup callCard = card(this, ObjectUtils.areEqual(call.get("tur"), "garson") ? -68665 : -2034946, 2);
                Map callTable = null;
                for (Object item : getTables()) {
                    if (tableIdOf((Map) item) == (long) toDouble(call.get("masa"))) {
                        callTable = (Map) item;
                        break;
                    }
                }
                Object tableName;
                // Falls back to "Masa <id>" when no table matches the call's id or the table has
                // no name.
                if (callTable == null || (tableName = callTable.get("ad")) == null) {
                    tableName = ExceptionFactory.appendValue(call, "masa", new StringBuilder("Masa "));
                }
                callCard.addView(label(this,
                        new StringBuilder().append(tableName).append(": ")
                                .append(ObjectUtils.areEqual(call.get("tur"), "garson")
                                        ? "\ud83d\ude4b garson çağırıyor"
                                        : "\ud83e\uddfe hesap istiyor").toString(),
                        15.0F, 0, true, 4));
                // Each call card gets its own "Tamam" button bound to that call map.
                callCard.addView(actionButton("Tamam", null, new DeferredActionTask(this, call, (byte) 1)));
                content().addView(callCard);
            }
        }
        // Tabs appear only when there are at least two areas; with one area the tab row is
        // skipped.
        if (areas.size() > 1) {
            ViewGroup root = content();
            ArrayList tabs = new ArrayList<>(CollectionFactory.sizeOrDefault(areas));
            for (Object areaValue : areas) {
                String area = (String) areaValue;
                ArrayList areaTables = new ArrayList<>();
                for (Object item : getTables()) {
                    if (ObjectUtils.areEqual(((Map) item).get("alan"), area)) {
                        areaTables.add(item);
                    }
                }
                int late = 0;
                for (Object item : areaTables) {
                    // Counts the area's tables listed in accountsByTable; the < 0 branch is
                    // reached only if the counter wraps past Integer.MAX_VALUE.
                    if (accountsByTable.containsKey(tableIdOf((Map) item)) && ++late < 0) {
                        ListFactory.throwCountOverflow();
                        throw null;
                    }
                }
                // Example: area "Salon" with 3 of 8 tables holding an account gives "Salon 3/8"; a
                // shelf area with 5 entries gives "Raf 5" with no occupied count.
                StringBuilder tabText = new StringBuilder().append(area).append(' ');
                String occupiedText;
                if (isShelfArea(area)) {
                    occupiedText = "";
                } else {
                    int occupied = 0;
                    for (Object item : areaTables) {
                        if (((Map) item).get("hesap") != null && ++occupied < 0) {
                            ListFactory.throwCountOverflow();
                            throw null;
                        }
                    }
                    occupiedText = new StringBuilder().append(occupied).append('/').toString();
                }
                // A late count above zero adds a timer suffix, and each tab gets a
                // DeferredActionTask bound to its area name.
                tabs.add(optionCard(tabText.append(occupiedText).append(areaTables.size())
                                .append(late > 0 ? JsonHelper.concat(late, " \u23f1") : "").toString(),
                        ObjectUtils.areEqual(area, selectedArea), new DeferredActionTask(this, area, (byte) 2)));
            }
            TextView[] views = (TextView[]) tabs.toArray(new TextView[0]);
            root.addView(pairRow(Arrays.copyOf(views, views.length)));
        }
        ArrayList visibleTables = new ArrayList<>();
        for (Object item : getTables()) {
            // With no areas defined, every table is shown; otherwise only those whose "alan"
            // equals selectedArea.
            if (!ObjectUtils.areEqual(((Map) item).get("alan"), selectedArea) && !areas.isEmpty()) {
                continue;
            }
            visibleTables.add(item);
        }
        if (visibleTables.isEmpty()) {
            content().addView(label(this,
                    shelf ? "Raf yok (Planı düzenle'den ekleyin)." : "Masa yok (Planı düzenle'den ekleyin).",
                    0.0F, -7829368, false, 10));
        }
        for (Object item : visibleTables) {
            Map t = (Map) item;
            ViewGroup root = content();
            LinearLayout layout;
            if (!shelf) {
                Object hz = t.get("hesap");
                Map hesap = hz instanceof Map ? (Map) hz : null;
                // Looked up with a Long key; null means the table has no late orders.
                Map delay = (Map) accountsByTable.get((long) toDouble(t.get("id")));
                long currentTimeMillis = System.currentTimeMillis();
                // Üç saat içinde başlayan ya da sürmekte olan, gelmemiş ilk rezervasyon
                Map nextReservation = null;
                // Takes the first match in list order, not the earliest by time.
                for (Object rz : asMapList(t.get("rezervasyonlar"))) {
                    Map reservation = (Map) rz;
                    double time = toDouble(reservation.get("zaman"));
                    double now = currentTimeMillis;
                    // Example: a 90-minute booking two hours ahead gives 7.2e6 < 1.08e7 and ends
                    // after now, so it is picked; one that started two hours ago ended 30 minutes
                    // ago and is skipped.
                    if (time - now < 1.08E07 && toDouble(reservation.get("sureDk")) * 60000.0 + time > now
                            && !ObjectUtils.areEqual(reservation.get("durum"), "geldi")) {
                        nextReservation = reservation;
                        break;
                    }
                }
                // Colour precedence is late orders, then an open account, then an upcoming
                // reservation, then the default.
                layout = card(this, delay != null ? -72990 : hesap != null ? -68665 : nextReservation != null ? -2034946 : -1, 2);
                // Bold with one title colour when the table has an account, normal with another
                // when it is empty.
                layout.addView(titleText(new StringBuilder().append(t.get("ad")).append("  ")
                                .append(hesap == null ? "boş" : "dolu · ".concat(formatMoney(hesap.get("toplam"))))
                                .toString(),
                        16.0F, hesap != null ? -7192562 : -15198181, hesap != null));
                StringBuilder capacity = new StringBuilder().append((int) toDouble(t.get("kisi"))).append(" kişilik");
                String group = asString(t.get("grup"));
                layout.addView(label(this, capacity.append(group != null ? " · ".concat(group) : "").toString(), 12.0F,
                        -9342598, false, 8));
                if (hesap != null) {
                    // Summarises the account items through MapValueMapper, passing 30 as the last
                    // joinToString argument.
                    layout.addView(label(this, CollectionUtils.joinToString(asMapList(hesap.get("kalemler")), ", ",
                            new MapValueMapper(this, (byte) 3), 30), 13.0F, 0, false, 12));
                }
                if (delay != null) {
                    // Built from "adet" and "dk" of the late-order entry, both truncated to int.
                    layout.addView(titleText(ExceptionFactory.appendInt(new StringBuilder("\u23f1 ")
                                    .append((int) toDouble(delay.get("adet"))).append(" sipariş +"),
                            (int) toDouble(delay.get("dk")), " dk gecikti"), 13.0F, -4645860, true));
                }
                if (nextReservation != null) {
                    StringBuilder reservationText = new StringBuilder("\ud83d\udcc5 ");
                    reservationText.append(formatTime(nextReservation.get("zaman")));
                    reservationText.append(" · ");
                    reservationText.append(nextReservation.get("ad"));
                    layout.addView(label(this,
                            ExceptionFactory.appendInt(reservationText,
                                    (int) ExceptionFactory.appendAndRead(reservationText, " · ", nextReservation, "kisi"),
                                    " kişi"),
                            13.0F, -16553567, false, 8));
                }
                // The click listener gets the table and its account map (null when empty).
                layout.setOnClickListener(new ClickActionListener(this, t, hesap, (byte) 16));
            } else {
                layout = card(this, 0, 3);
                // Shelf cards show only "Raf " plus the name and use a different click handler.
                layout.addView(label(this, ExceptionFactory.appendValue(t, "ad", new StringBuilder("Raf ")), 16.0F, 0,
                        true, 4));
                layout.setOnClickListener(new ClickDispatcher(this, t, (byte) 19));
            }
            root.addView(layout);
        }
        // Small screens get only the QR button; plan editing and the terminal button appear only
        // on larger screens.
        if (SetupGate.isSmallScreen(this)) {
            content().addView(actionButton("QR kodlar", null, new ButtonAction(this, (byte) 4)));
            return;
        }
        content().addView(buttonRow(actionButton("\u270e Planı düzenle", Integer.valueOf(-16484265), new ButtonAction(this, (byte) 0)),
                actionButton("QR kodlar", null, new ButtonAction(this, (byte) 1)),
                actionButton("\ud83d\udcf1 El terminali", null, new ButtonAction(this, (byte) 2))));
    }

    public final ArrayList getTables() {
        Map plan = planData;
        // A null plan passes null to asMapList.
        return asMapList(plan != null ? plan.get("masalar") : null);
    }

    /** Bir alanın raf (alan türü "raf") olup olmadığı; tür bilinmiyorsa rafFallback döner. */
    public final boolean isShelfArea(String area) {
        // Example: alanTurleri {"Bahçe": "salon"} gives false for "Bahçe"; an area missing from
        // the map, or a non-string type, returns rafFallback.
        Map plan = planData;
        Object types = plan != null ? plan.get("alanTurleri") : null;
        Map typeMap = types instanceof Map ? (Map) types : null;
        Object typeValue = typeMap != null ? typeMap.get(area) : null;
        String type = typeValue instanceof String ? (String) typeValue : null;
        if (type != null) {
            return type.equals("raf");
        }
        return rafFallback;
    }

    /** Plan, gecikenler ve çağrı listesini yeniden çeker. */
    public final void refreshPlan() {
        // Three independent requests, each with its own ScreenCallback tag for the plan, the late
        // orders and the calls.
        callAction("masa_plani_oku", new JSONObject(), new ScreenCallback(this, (byte) 4));
        callAction("masa_gecikenler", new JSONObject(), new ScreenCallback(this, (byte) 5));
        callAction("masa_cagrilarim", new JSONObject(), new ScreenCallback(this, (byte) 6));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Drops a pending refresh so nothing redraws while paused, then releases the subscription.
        mainHandler.removeCallbacks(refreshTask);
        ActionTask handle = pollHandle;
        if (handle != null) {
            handle.cancel();
        }
        pollHandle = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The post runs refreshTask on a later main-loop pass; the subscription uses
        // subscriptionKey() and the "masa" and "siparis" topics.
        mainHandler.post(refreshTask);
        if (pollHandle == null) {
            pollHandle = LiveUpdates.subscribe(subscriptionKey(), ListUtils.setOf(new String[]{"masa", "siparis"}),
                    new ButtonAction(this, (byte) 3));
        }
    }

    @Override
    public final String screenTitle() {
        // Returns the constant title field.
        return title;
    }
}
