/*
 * Builds the firm's settings screen as a column of titled cards from the settings map that
 * isletme_ayarlarim returns, kept in settingsData. With no map yet it shows a loading line, asks
 * for it, and draws the cards on a later pass. The sekme extra and two SettingsAction checks
 * reorder or trim the card list. Most cards appear at once and fill in when their own server call
 * or database read answers; edits go back the same way, and often only that card's part is redrawn
 * through a holder. Three result launchers are registered once per screen, and onMapResult holds
 * the callback that the next map answer goes to.
 */
package com.ixnolia.yonetici;

import android.app.role.RoleManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionTask3;
import unnamed.ApiClient;
import unnamed.CallbackDispatcher;
import unnamed.LoadCallback;
import unnamed.ProfileHolder;
import unnamed.RequestOptions;
import unnamed.ResponseHandler;
import unnamed.ResultCallback;
import unnamed.SettingsAction;
import unnamed.SettingsActions;
import unnamed.SettingsCheckListener;
import unnamed.y10;

/**
 * "Ayarlar": the firm's settings. The sections are drawn from the settings that isletme_ayarlarim
 * gives (kept in settingsData); the connection list loads on its own, and the sekme "baglantilar"
 * (the assistant's "Bağlantılar") puts it first; so does the sekme "bolumler" (DispatchTask kind 1)
 * with the firm's sections (bolumlerim), and the sekmes "bakiye" and "reklam-ver" (the panel's
 * #bakiye and #reklam-ver) with the balance and the ad.
 */
public final class AyarlarActivity extends AppUtils {
    /** The sales channels in the order listed, with the names the user sees. */
    public static final String[][] CHANNELS = {{"site", "Site"}, {"urunler", "Ürün listesi"}, {"whatsapp", "WhatsApp"},
            {"api", "Paket API"}, {"webhook", "Webhook"}};
    /**
     * Colour for hint lines and secondary labels in every card. It is passed as the first argument
     * of hintText, and as the title colour when a state line is not the connected one.
     */
    public static final int GREY = -9342598;
    /**
     * Title colour of every section this class adds. It is also the fill of a selected chip in
     * createTypeSelector and the colour of the main buttons such as "Kaydet", "Yayınla" and
     * "＋"-less save buttons.
     */
    public static final int ACCENT = -16484265;

    /**
     * The route this screen answers to, given back through the inherited getRoutePath.
     */
    @Override
    public String getRoutePath() {
        return "/panel/ayarlar";
    }

    @Override
    public String pageTitle() {
        return "Ayarlar";
    }

    /**
     * Draws the whole screen into content(); a redraw calls this again, so each add method appends
     * fresh cards rather than updating old ones.
     */
    @Override
    public void setupScreen() {
        // The three launchers are created together, so checking ringtonePicker alone stands for
        // all of them. A second pass through setupScreen therefore skips registerLaunchers and
        // keeps the launchers it already has.
        if (this.ringtonePicker == null) {
            registerLaunchers();
        }
        // With no settings yet, only a loading line is shown and the map is requested, with the
        // reply going to ResponseHandler kind 5. The full layout is drawn only on a pass where
        // settingsData is no longer null.
        Map data = this.settingsData;
        if (data == null) {
            content().addView(hintText(GREY, "Yükleniyor…"));
            loadSettings(new ResponseHandler(this, (byte) 5));
            return;
        }
        // Opened with yalnizHakedis only the pay schemes show, with yalnizKurye only the courier settings.
        if ((Boolean) new SettingsAction(this, (byte) 15).execute()) {
            // false draws the insured couriers' card and true the esnaf card; both are drawn in
            // every layout that shows pay schemes.
            addPayScheme(false);
            addPayScheme(true);
            return;
        }
        if ((Boolean) new SettingsAction(this, (byte) 17).execute()) {
            addPayScheme(false);
            addPayScheme(true);
            // The courier-only layout adds package listing, blocked firms and cash collection
            // after the pay schemes, and returns before any tab handling or other card.
            addPackages(data);
            addBlocks();
            addCash(data);
            return;
        }
        // The panel's #bakiye and #reklam-ver (SettingsAction kinds 24 and 20) put the balance or the ad first.
        String tab = getIntent().getStringExtra("sekme");
        if ("bakiye".equals(tab)) {
            addBalance(data);
        }
        if ("reklam-ver".equals(tab)) {
            addAd(data);
        }
        // The same sekme extra is read again for these two flags. With sekme "bolumler", sections
        // are drawn at the top and not again below; "baglantilar" does the same for connections.
        boolean connectionsFirst = "baglantilar".equals(getIntent().getStringExtra("sekme"));
        boolean sectionsFirst = "bolumler".equals(getIntent().getStringExtra("sekme"));
        if (sectionsFirst) {
            addSections();
        }
        if (connectionsFirst) {
            addConnections();
        }
        // Each of sections and connections is drawn exactly once: the flag chooses either the
        // early call above or the later one below.
        addProfiles(data);
        if (!sectionsFirst) {
            addSections();
        }
        addChannels(data);
        // Called directly with the settings map, so whatever this handler adds lands between the
        // sales channels and the connections.
        new ResponseHandler(this, (byte) 11).invoke(data);
        if (!connectionsFirst) {
            addConnections();
        }
        addPayScheme(false);
        addPayScheme(true);
        addPackages(data);
        addCoupons();
        addBlocks();
        addCash(data);
        addLocation();
        addNotifications();
        addShopPhone();
        addCurrentAccount();
        addFirmNumber();
        // Balance and ad are drawn here only when the tab did not already put them first, so each
        // appears once whatever the tab is.
        if (!"bakiye".equals(tab)) {
            addBalance(data);
        }
        if (!"reklam-ver".equals(tab)) {
            addAd(data);
        }
        // The last two cards hold buttons only; each SettingsAction kind decides what its button
        // opens or does.
        LinearLayout more = addSection(ACCENT, "Diğer");
        more.addView(actionButton("Ödeme yöntemleri", null, new SettingsAction(this, (byte) 19)));
        more.addView(actionButton("Güvenlik cihazları", null, new SettingsAction(this, (byte) 13)));
        more.addView(actionButton("Görünüm", null, v -> unnamed.ThemeManager.showThemePicker(this)));
        more.addView(actionButton("Başka sistemden aktar", null, new SettingsAction(this, (byte) 6)));
        // Kinds past SettingsAction's last case open the shop list.
        more.addView(actionButton("Dükkân listesi", null, new SettingsAction(this, (byte) 25)));
        more.addView(actionButton("Reklam ver", null, new SettingsAction(this, (byte) 20)));
        more.addView(actionButton("Bakiye", null, new SettingsAction(this, (byte) 24)));
        more.addView(actionButton("Fiş yazıcısı", null, new SettingsAction(this, (byte) 12)));
        more.addView(actionButton("Uygulama rehberi", null, new SettingsAction(this, (byte) 18)));
        more.addView(actionButton("Sorun bildir", null, new SettingsAction(this, (byte) 22)));
        LinearLayout account = addSection(ACCENT, "Hesap");
        account.addView(actionButton("Profil", null, new SettingsAction(this, (byte) 21)));
        account.addView(actionButton("Çıkış yap", null, new SettingsAction(this, (byte) 3)));
        account.addView(actionButton("Hesabımı sil", -2937041, new SettingsAction(this, (byte) 0)));
    }

    /** The launchers live for the screen: set up on the first draw, not again on each refresh. */
    public final void registerLaunchers() {
        // Each launcher gets its own LauncherResult kind, which is the number onResult switches
        // on. mapLauncher is the one workArea launches.
        this.ringtonePicker = registerLauncher(new LauncherResult(this, (byte) 0), new RequestOptions((byte) 5));
        this.roleRequestLauncher = registerLauncher(new LauncherResult(this, (byte) 1), new RequestOptions((byte) 5));
        this.mapLauncher = registerLauncher(new LauncherResult(this, (byte) 2), new RequestOptions((byte) 5));
    }

    /** The answers of the screen's launchers, by kind: 0 the alarm sound, 1 the call-screening role, 2 the map. */
    public static final class LauncherResult implements ResultCallback {
        public final AyarlarActivity activity;
        public final byte kind;

        public LauncherResult(AyarlarActivity activity, byte kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public void onResult(Object result) {
            // The returned data may be null, so each branch checks it before reading extras.
            Intent data = (Intent) result;
            AyarlarActivity activity = this.activity;
            switch (this.kind) {
                case 0: {
                    // The picker returns the choice under the standard ringtone extra. A null URI
                    // leaves the stored sound as it was and shows no message.
                    Uri picked = data != null ? (Uri) data.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI") : null;
                    if (picked != null) {
                        // Saved as text under acilSes in uygulama_sesleri; addNotifications reads
                        // the same key to label its button "seçildi" or "varsayılan".
                        activity.getSharedPreferences("uygulama_sesleri", android.content.Context.MODE_PRIVATE).edit().putString("acilSes", picked.toString()).apply();
                        activity.showMessage("Acil uyarı sesi kaydedildi.");
                    }
                    return;
                }
                case 1: {
                    // Granted: the screening service may record from now on; refused: the box goes back off.
                    boolean held = data != null && activity.callScreeningHeld();
                    // held needs both a returned Intent and the role actually held after the
                    // request, so an answer without the grant counts as refused. The acik flag is
                    // written either way, and addShopPhone checks it together with
                    // callScreeningHeld.
                    activity.getSharedPreferences("dukkan_telefonu", android.content.Context.MODE_PRIVATE).edit().putBoolean("acik", held).apply();
                    // The box is only unticked when it has been drawn. setChecked(false) goes
                    // through the box's change listener as a tap would.
                    if (!held && activity.callScreeningCheckBox != null) {
                        activity.callScreeningCheckBox.setChecked(false);
                    }
                    activity.showMessage(held ? "Gelen aramalar kaydedilecek." : "Arama filtreleme izni verilmedi.");
                    return;
                }
                default: {
                    // An answer that comes with no callback set is dropped. The value stored in
                    // onMapResult must implement y10, because it is cast to that type before use.
                    if (activity.onMapResult != null) {
                        // The business location (AyarlarCallback kind 6) reads one point, the map hands back an area.
                        boolean point = activity.onMapResult instanceof unnamed.AyarlarCallback && ((unnamed.AyarlarCallback) activity.onMapResult).kind == 6;
                        ((y10) activity.onMapResult).a(point ? centreOf(data) : data);
                    }
                    return;
                }
            }
        }
    }

    /**
     * The map's answer with its area (sonuc: the corners' JSON) turned into the area's centre
     * {lat, lng}; an answer without an area stays as it is.
     */
    public static Intent centreOf(Intent data) {
        // Only a sonuc whose trimmed text starts with "[" is treated as a list of corners. A
        // missing extra, a null data Intent or a single point object passes through untouched.
        String area = data != null ? data.getStringExtra("sonuc") : null;
        if (area == null || !area.trim().startsWith("[")) {
            return data;
        }
        try {
            // The centre is the plain mean of the corners: each corner adds lat/n and lng/n.
            // Example: corners (40, 29) and (42, 31) give lat 20 + 21 = 41 and lng 14.5 + 15.5 =
            // 30.
            org.json.JSONArray corners = new org.json.JSONArray(area);
            double lat = 0;
            double lng = 0;
            for (int i = 0; i < corners.length(); i++) {
                lat += corners.getJSONObject(i).getDouble("lat") / corners.length();
                lng += corners.getJSONObject(i).getDouble("lng") / corners.length();
            }
            // An empty array returns null, not a centre at 0,0. Otherwise a copy of the answer
            // Intent is made with sonuc replaced by {"lat","lng"}, so its other extras are kept.
            return corners.length() == 0 ? null : new Intent(data).putExtra("sonuc", new JSONObject().put("lat", lat).put("lng", lng).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * True only when the system offers the call-screening role and this app holds it. A missing
     * RoleManager counts as not held.
     */
    public final boolean callScreeningHeld() {
        RoleManager roles = getSystemService(RoleManager.class);
        return roles != null && roles.isRoleAvailable(RoleManager.ROLE_CALL_SCREENING)
                && roles.isRoleHeld(RoleManager.ROLE_CALL_SCREENING);
    }

    /** The business type and the firm's extra business profiles. */
    public final void addProfiles(Map data) {
        LinearLayout card = addSection(ACCENT, "İşletme");
        // A missing profilAd shows "seçilmedi" in place of the type.
        String type = asString(data.get("profilAd"));
        card.addView(createText("İş türü: " + (type != null ? type : "seçilmedi"), 15.0F, 0, true));
        card.addView(actionButton("İş türünü değiştir", null, new SettingsAction(this, (byte) 4)));
        card.addView(hintText(GREY, "İşletme profilleri"));
        final LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        card.addView(rows);
        // render is assigned before the holder is given the stored profiller list. The same holder
        // is handed to the add button's dispatcher, so the add works on the list it holds.
        final ProfileHolder profiles = new ProfileHolder();
        profiles.render = new y10() {
            @Override
            public Object a(Object list) {
                fillProfiles((List) list, rows);
                return null;
            }
        };
        profiles.set(asList(data.get("profiller")));
        card.addView(actionButton("＋ Profil ekle", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding posts an empty object to is_profilleri, and CallbackDispatcher kind 5
                // gets the reply together with the holder.
                ApiClient.post("is_profilleri", new JSONObject()).then(new CallbackDispatcher(AyarlarActivity.this, profiles, (byte) 5));
            }
        }));
    }

    /** Draws the profile rows; a row's "Sil" deletes it and redraws the rest (ActionTask3 kind 6). */
    public final void fillProfiles(List list, LinearLayout rows) {
        // Rows are cleared first so a redraw replaces the list rather than stacking. An empty list
        // shows the "Ek profil yok." hint and no rows.
        rows.removeAllViews();
        if (list.isEmpty()) {
            rows.addView(hintText(-7829368, "Ek profil yok."));
        }
        for (Object item : list) {
            Map profile = (Map) item;
            // Only a literal true in kurye adds " · kuryeli"; any other value, including a missing
            // one, shows the name alone.
            TextView name = createText(profile.get("ad") + (Boolean.TRUE.equals(profile.get("kurye")) ? " · kuryeli" : ""), 14.0F, 0, false);
            // Each Sil gets the profile's kod as text plus the live list and rows, so ActionTask3
            // kind 6 can change both.
            rows.addView(row(name, smallButton("Sil", null, new ActionTask3(String.valueOf(profile.get("kod")), this, list, rows, (byte) 6))));
        }
    }

    /** The open sales channels; a closed one offers "Satışa aç" (SettingsActions kind 7). */
    public final void addChannels(Map data) {
        LinearLayout card = addSection(ACCENT, "Satış kanalları");
        // A missing or non-map kanallar counts as every channel closed, so each one offers "Satışa
        // aç".
        Map open = data.get("kanallar") instanceof Map ? (Map) data.get("kanallar") : new LinkedHashMap();
        // Channels are drawn in CHANNELS order, not in the order of the server's map.
        for (String[] channel : CHANNELS) {
            TextView name = createText(channel[1], 14.0F, 0, false);
            // Only a literal true counts as open; false, null or a string shows the open button.
            if (Boolean.TRUE.equals(open.get(channel[0]))) {
                card.addView(row(name, createText("● açık", 14.0F, -13730510, true)));
            } else {
                // values carries the channel's code and its shown name into SettingsActions kind
                // 7.
                Map values = new LinkedHashMap();
                values.put("kanal", channel[0]);
                values.put("ad", channel[1]);
                // The API and the webhook serve one's own programs, so no platform contract is asked about (ActionTask kind 8).
                boolean own = "api".equals(channel[0]) || "webhook".equals(channel[0]);
                card.addView(row(name, smallButton("Satışa aç", null, own ? new unnamed.ActionTask(this, channel[0], (byte) 8)
                        : new SettingsActions(this, values, (byte) 7))));
            }
        }
    }

    /**
     * The firm's sections as bolumlerim lists them, one switch each: a switch opens or closes the
     * section at firmalar/<f>/bolumler/<b>, the node the drawer's routes follow.
     */
    public final void addSections() {
        final LinearLayout card = addSection(ACCENT, "Bölümler");
        // The card is added at once and filled when bolumlerim answers. An empty answer leaves a
        // card with only its title.
        callFunction("bolumlerim", new JSONObject(), new y10() {
            @Override
            public Object a(Object sections) {
                for (Object item : asList(sections)) {
                    final Map section = (Map) item;
                    android.widget.Switch toggle = new android.widget.Switch(AyarlarActivity.this);
                    toggle.setText(String.valueOf(section.get("ad")));
                    // The state is set before the listener is attached, so drawing the initial
                    // state writes nothing back.
                    toggle.setChecked(Boolean.TRUE.equals(section.get("acik")));
                    toggle.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(android.widget.CompoundButton button, boolean open) {
                            // Writes the boolean straight to firmalar/<firm code>/bolumler/<bolum>
                            // with the tree API. A failed write goes to ApiCallback kind 4, the
                            // same handler saveCenter uses.
                            new unnamed.Api(java.util.Arrays.asList("firmalar", getFirmCode(), "bolumler", String.valueOf(section.get("bolum"))), null)
                                    .setValue(open).addFailureListener(new unnamed.ApiCallback(AyarlarActivity.this, (byte) 4));
                        }
                    });
                    card.addView(toggle);
                }
                return null;
            }
        });
    }

    /** The connections to other systems, drawn whenever their list comes back (LoadCallback kind 1). */
    public final void addConnections() {
        LinearLayout card = addSection(ACCENT, "Bağlantılar");
        card.addView(hintText(GREY, "Sipariş platformları ve WhatsApp: anahtarları girip kaydedin, sonra \"Bağlantıyı dene\"ye basın."));
        final LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        card.addView(list);
        // The holder's render calls fillConnections with the holder itself, so every card's
        // buttons can reload the list through it.
        final ProfileHolder connections = new ProfileHolder();
        connections.render = new y10() {
            @Override
            public Object a(Object items) {
                fillConnections((List) items, list, connections);
                return null;
            }
        };
        // LoadCallback kind 1 gets the holder and the reply of baglantilarim.
        callFunction("baglantilarim", new JSONObject(), new LoadCallback(connections, this, (byte) 1));
    }

    /**
     * Draws one card per connection: its title, a state line, one input for each field the server
     * lists, and the Kaydet and "Bağlantıyı dene" buttons, plus Sil when the connection is saved.
     * The list is cleared first, so a reload replaces the cards.
     */
    public final void fillConnections(List items, LinearLayout list, final ProfileHolder holder) {
        list.removeAllViews();
        for (Object item : items) {
            Map connection = (Map) item;
            final String tur = String.valueOf(connection.get("tur"));
            // The title comes from titles by tur, with the server's ad used for any tur that map
            // does not hold.
            Object title = this.titles.get(tur);
            LinearLayout card = card(this, 0, 3);
            card.addView(createText(String.valueOf(title != null ? title : connection.get("ad")), 15.0F, 0, true));
            Object durum = connection.get("durum");
            // durum "bagli" shows "● Bağlı: " with numara, "kayitli" shows saved but not tried,
            // and "hata" shows failed. Any other or missing value shows "Bağlı değil".
            String status = "bagli".equals(durum) ? "● Bağlı: " + connection.get("numara")
                    : "kayitli".equals(durum) ? "Kayıtlı; henüz denenmedi" : "hata".equals(durum) ? "Bağlanamadı" : "Bağlı değil";
            // Only the bagli state gets its own colour; every other state uses GREY.
            card.addView(hintText("bagli".equals(durum) ? -13730510 : GREY, status));
            // dolu lists the keys already stored. Those inputs get " (kayıtlı)" in their hint, but
            // the stored value is never put into the field.
            List filled = connection.get("dolu") instanceof List ? (List) connection.get("dolu") : new ArrayList();
            LinkedHashMap inputs = new LinkedHashMap();
            for (Object field : asList(connection.get("alanlar"))) {
                String key = String.valueOf(((Map) field).get("anahtar"));
                EditText input = new EditText(this);
                input.setSingleLine();
                input.setHint(((Map) field).get("etiket") + (filled.contains(key) ? " (kayıtlı)" : ""));
                // inputs keeps each EditText under its field key in the server's order; Kaydet
                // reads them through ActionTask3 kind 4.
                inputs.put(key, input);
                card.addView(input);
            }
            View tryButton = smallButton("Bağlantıyı dene", null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tryConnection(tur, holder);
                }
            });
            LinearLayout buttons = row(smallButton("Kaydet", ACCENT, new ActionTask3(inputs, this, tur, holder, (byte) 4)), tryButton);
            if (Boolean.TRUE.equals(connection.get("kayitli"))) {
                // Sil appears only when kayitli is true. A width of 0, WRAP_CONTENT height and
                // weight 1 make it share the row's width with the other buttons.
                buttons.addView(smallButton("Sil", null, new ActionTask3(this, tur, connection, holder, (byte) 5)),
                        new LinearLayout.LayoutParams(0, -2, 1.0F));
            }
            card.addView(buttons);
            list.addView(card);
        }
    }

    /** "Bağlantıyı dene": the reply's state is shown and the list reloaded (CallbackDispatcher kind 4). */
    public final void tryConnection(String tur, ProfileHolder holder) {
        // The dispatcher is built before the call so the reply callback can reach it; the reply is
        // passed on unchanged.
        final CallbackDispatcher shown = new CallbackDispatcher(this, holder, (byte) 4);
        try {
            callFunction("baglanti_dene", new JSONObject().put("tur", tur), new y10() {
                @Override
                public Object a(Object reply) {
                    shown.onResult(reply);
                    return null;
                }
            });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A courier pay scheme (insured or esnaf couriers): its node is read, then the other group's
     * (PaymentSettingsCallback kinds 1 and 0), which builds the form.
     */
    public final void addPayScheme(boolean esnaf) {
        LinearLayout card = addSection(ACCENT, esnaf ? "Esnaf kurye hakedişi" : "Sigortalı kurye hakedişi");
        // firm points at firmalar/<firm code>. The chosen group's node is read once, and the
        // callback gets the firm reference so it can read the other group's node from it.
        unnamed.Api firm = new unnamed.Api(java.util.Arrays.asList("firmalar", getFirmCode()), null);
        // esnaf true reads hakedisDuzeniEsnaf and false reads hakedisDuzeni.
        firm.child(esnaf ? "hakedisDuzeniEsnaf" : "hakedisDuzeni").readOnce(new unnamed.PaymentSettingsCallback(firm, esnaf, this, card));
    }

    /**
     * A single-line field with the given input type, hint and starting text. A null value leaves
     * it empty.
     */
    public final EditText createInput(int inputType, String hint, String value) {
        EditText input = new EditText(this);
        input.setSingleLine();
        input.setInputType(inputType);
        input.setHint(hint);
        input.setText(value);
        return input;
    }

    /** A row of chips, the selected one filled; a tap selects the chip and hands its code on. */
    public final android.widget.HorizontalScrollView createTypeSelector(List types, String selected, final y10 onPick) {
        // The tap handler walks this list, so it must hold every chip of the row.
        final ArrayList chips = new ArrayList();
        for (Object item : types) {
            final unnamed.Pair2 type = (unnamed.Pair2) item;
            // type.first is compared with selected using equals, so the code and the selection
            // must be of the same class; for example, an Integer code never matches a String
            // selection.
            chips.add(chip(String.valueOf(type.second), type.first.equals(selected), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (Object other : chips) {
                        // The comparison is by identity with the tapped view, so exactly one chip
                        // is filled and every other chip is reset to the plain look.
                        boolean on = other == view;
                        ((TextView) other).setTextColor(on ? -1 : TEXT_COLOR);
                        ((TextView) other).setBackground(rounded(AyarlarActivity.this, on ? ACCENT : -1, on ? 0 : -1710101));
                    }
                    // onPick gets the code, not the shown name, and runs after the colours change.
                    onPick.a(type.first);
                }
            }));
        }
        return chipRow((View[]) chips.toArray(new View[0]));
    }

    /** The stored amount of a field when the scheme is of this type, as typed (no ".0"); else null. */
    public static String currentValue(String currentType, unnamed.DataSnapshot current, String key, String type) {
        // The value is read only when the stored scheme type matches this field's type, so fields
        // of another type start empty. A stored 150.0 shows "150" and 12.5 shows "12.5"; a value
        // that is not a number gives null.
        Object value = type.equals(currentType) ? current.a(key).value : null;
        return value instanceof Number ? amountText(((Number) value).doubleValue()) : null;
    }

    /**
     * The other group's amount as a hint: money converted by the factor between esnaf and insured
     * pay, counts as they are; null when the other scheme is not of this type.
     */
    public static String convertedHint(String otherType, unnamed.DataSnapshot other, double factor, String key, String type, boolean money) {
        // A value is read only when the other group's scheme is of the same type; a non-number
        // there gives no hint.
        Object value = type.equals(otherType) ? other.a(key).value : null;
        if (!(value instanceof Number)) {
            return null;
        }
        double amount = ((Number) value).doubleValue();
        // Money is scaled by factor and rounded to two decimals: 50 × 1.15 = 57.5, round(5750) /
        // 100 = 57.5, shown as "Öneri: 57.5 ₺". Counts are shown as stored, such as "Diğer grupta:
        // 3".
        return money ? "Öneri: " + amountText(Math.round(amount * factor * 100) / 100.0) + " ₺ (diğer gruba göre)"
                : "Diğer grupta: " + amountText(amount);
    }

    /**
     * Whole values print without a fraction through the long cast: 150.0 gives "150", while 12.5
     * gives "12.5".
     */
    public static String amountText(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount);
    }

    /** Shows the inputs of the chosen scheme type (held in the l01 holder's c). */
    public static Object updateTypeFields(Object holder, Object hourly, Object hourlyPackage, Object km, Object perPackage,
            Object resetDay, Object salary, Object monthlyPackage, Object layout, Object activity, Object otherType, boolean esnaf) {
        LinearLayout fields = (LinearLayout) layout;
        fields.removeAllViews();
        // The chosen type is whatever the holder's c holds, compared by equals with three codes.
        Object type = ((unnamed.l01) holder).c;
        // saatlikPaketKm shows the hourly, hourly-package and km inputs; sadecePaketBasi shows
        // only per-package; aylikPaketBasi shows reset day, salary and monthly package. Any other
        // type, null included, shows no input and the hint.
        Object[] shown = "saatlikPaketKm".equals(type) ? new Object[] {hourly, hourlyPackage, km}
                : "sadecePaketBasi".equals(type) ? new Object[] {perPackage}
                : "aylikPaketBasi".equals(type) ? new Object[] {resetDay, salary, monthlyPackage} : new Object[0];
        if (shown.length == 0) {
            fields.addView(((AyarlarActivity) activity).hintText(GREY, "Bir hakediş türü seçin."));
        }
        for (Object input : shown) {
            fields.addView((View) input);
        }
        return null;
    }

    /**
     * The payment calendar of a courier group (k: esnaf or sigortali): weekly on a weekday or
     * monthly on a day; a choice is saved at once (odeme_takvimi_kaydet) and the calendar redrawn.
     */
    public static void applySchedule(final unnamed.IntValueRef payDay, final unnamed.IntValueRef monthDay, final unnamed.IntValueRef sectionDay,
            final unnamed.IntValueRef secondPayDay, final unnamed.ValueRef period, final LinearLayout box, final AyarlarActivity activity,
            final String group, final List days, final Map stored) {
        // The box is rebuilt on every call. After a save the method calls itself, so the chips and
        // the day link are redrawn from the refs as they now stand.
        box.removeAllViews();
        box.addView(activity.hintText(GREY, "Ödeme takvimi"));
        // save sends every field from the shared refs, not only the changed one, and redraws right
        // after starting the call without waiting for its reply.
        final y10 save = new y10() {
            @Override
            public Object a(Object unused) {
                JSONObject body = new JSONObject();
                try {
                    // The refs are shared with the caller and with every redraw, so a choice made
                    // in one drawing is seen by the next.
                    body.put("grup", group).put("periyot", period.element).put("odemeGunu", payDay.element).put("ayGunu", monthDay.element)
                            .put("bolumGunu", sectionDay.element).put("odemeGunu2", secondPayDay.element);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                activity.callAndNotify("odeme_takvimi_kaydet", body, "Ödeme takvimi kaydedildi.", null);
                applySchedule(payDay, monthDay, sectionDay, secondPayDay, period, box, activity, group, days, stored);
                return null;
            }
        };
        List periods = java.util.Arrays.asList(new unnamed.Pair2("haftalik", "Haftalık"), new unnamed.Pair2("aylik", "Aylık"));
        // A null period becomes the text "null", which matches no chip, so no chip is filled until
        // a period is picked.
        box.addView(activity.createTypeSelector(periods, String.valueOf(period.element), new y10() {
            @Override
            public Object a(Object code) {
                period.element = code;
                return save.a(null);
            }
        }));
        // Any value other than haftalik or aylik stops after the chips with "Takvim seçilmedi.".
        final boolean weekly = "haftalik".equals(period.element);
        if (!weekly && !"aylik".equals(period.element)) {
            box.addView(activity.hintText(GREY, "Takvim seçilmedi."));
            return;
        }
        // Weekly offers one entry per name in days. Monthly offers days 1 to 28, which every month
        // contains.
        final int count = weekly ? days.size() : 28;
        // payDay is 1-based and capped at the list length: with seven names and payDay 9, the
        // label uses the seventh name.
        String current = weekly ? "Her " + days.get(Math.min(payDay.element, count) - 1) : "Her ayın " + monthDay.element + ". günü";
        box.addView(activity.makeLink(current + " ›", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] names = new String[count];
                for (int i = 0; i < count; i++) {
                    // Month entries are numbered from 1, so i = 0 shows "1. gün".
                    names[i] = weekly ? String.valueOf(days.get(i)) : (i + 1) + ". gün";
                }
                new android.app.AlertDialog.Builder(activity).setItems(names, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        if (weekly) {
                            // which is 0-based and stored 1-based: the first row saves 1.
                            payDay.element = which + 1;
                        } else {
                            monthDay.element = which + 1;
                        }
                        save.a(null);
                    }
                }).show();
            }
        }));
    }

    /** The firm's API keys (api_anahtarlarim), each with "Sil", and "＋ Yeni anahtar". */
    public static void loadApiKeys(final AyarlarActivity activity, final LinearLayout keys) {
        activity.request("api_anahtarlarim", new JSONObject(), new y10() {
            @Override
            public Object a(Object reply) {
                // The box is cleared on each answer so a reload replaces the list, and the add
                // button is re-added after the keys.
                keys.removeAllViews();
                for (Object item : asList(reply)) {
                    final Map key = (Map) item;
                    // Only the name and its onek prefix followed by "…" are shown; the full key
                    // text is shown once, from api_anahtari_olustur's reply.
                    TextView name = activity.createText(key.get("ad") + " · " + key.get("onek") + "…", 14.0F, 0, false);
                    keys.addView(activity.row(name, activity.smallButton("Sil", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.confirm("\"" + key.get("ad") + "\" anahtarı silinsin mi? Onu kullanan program sipariş gönderemez.", "Sil",
                                    new unnamed.Task() {
                                        @Override
                                        public Object invoke() {
                                            // Deletes by id after confirmation; KeysReload then
                                            // runs loadApiKeys again so the list matches the
                                            // server.
                                            activity.callAndNotify("api_anahtari_sil", unnamed.JsonHelper.createJson("id", key.get("id")),
                                                    "Anahtar silindi.", new KeysReload(activity, keys));
                                            return null;
                                        }
                                    });
                        }
                    })));
                }
                keys.addView(activity.actionButton("＋ Yeni anahtar", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The input dialog's answer is the name; it is sent as ad, and the reply
                        // carries the new key under anahtar.
                        activity.showInputDialog("Yeni API anahtarı", "Anahtarın adı (ör. kasa programı)", null, false, "Oluştur", new y10() {
                            @Override
                            public Object a(Object name) {
                                activity.request("api_anahtari_olustur", unnamed.JsonHelper.createJson("ad", name), new y10() {
                                    @Override
                                    public Object a(Object created) {
                                        // The new key is shown before the list reloads. The
                                        // callback returns whatever the reload returns, which is
                                        // null.
                                        activity.showKey(String.valueOf(((Map) created).get("anahtar")));
                                        return new KeysReload(activity, keys).a(null);
                                    }
                                });
                                return null;
                            }
                        });
                    }
                }));
                return null;
            }
        });
    }

    /** Reads the key list again after a change. */
    public static final class KeysReload implements y10 {
        public final AyarlarActivity activity;
        public final LinearLayout keys;

        public KeysReload(AyarlarActivity activity, LinearLayout keys) {
            this.activity = activity;
            this.keys = keys;
        }

        @Override
        public Object a(Object reply) {
            // The reply is not used: the whole list is read again from api_anahtarlarim.
            loadApiKeys(this.activity, this.keys);
            return null;
        }
    }

    /** A new key is shown once, with a copy button. */
    public final void showKey(final String key) {
        // Kopyala goes through copyText; Kapat only closes the dialog.
        new android.app.AlertDialog.Builder(this).setTitle("Yeni API anahtarı")
                .setMessage(key + "\n\nBu anahtar bir daha gösterilmez; şimdi kopyalayıp kasa programınıza girin.")
                .setPositiveButton("Kopyala", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        copyText(key);
                    }
                }).setNegativeButton("Kapat", null).show();
    }

    public final void copyText(String text) {
        // Puts plain text on the clipboard under the label "Ayarlar", then confirms with a
        // message.
        android.content.ClipboardManager clipboard = getSystemService(android.content.ClipboardManager.class);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("Ayarlar", text));
        showMessage("Kopyalandı.");
    }

    /** The "kopyala" of the API address (SettingsAction kind 23). */
    public final void showEndpoint(String address) {
        copyText(address);
    }

    /** The firm's coupons (kuponlarim): each with "Sil" (SettingsActions kind 4), and "＋ Kupon". */
    public final void addCoupons() {
        LinearLayout card = addSection(ACCENT, "Kuponlar");
        final LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        card.addView(list);
        card.addView(actionButton("＋ Kupon", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newCoupon();
            }
        }));
        // The card and its add button appear at once. The rows arrive when kuponlarim answers and
        // still sit above the button, because list was added to the card first.
        request("kuponlarim", new JSONObject(), new y10() {
            @Override
            public Object a(Object reply) {
                for (Object item : asList(reply)) {
                    Map coupon = (Map) item;
                    String gift = asString(coupon.get("hediyeAd"));
                    // A coupon with hediyeAd shows its gift, otherwise its discount. Example: kod
                    // YAZ, indirim 10.0 and kullanim 3 give "YAZ · %10 indirim · 3 kullanım". Only
                    // acik false adds " · kapalı"; a missing acik does not.
                    String text = coupon.get("kod") + " · " + (gift != null ? "Hediye: " + gift : "%" + amountText(toDouble(coupon.get("indirim"))) + " indirim")
                            + " · " + (long) toDouble(coupon.get("kullanim")) + " kullanım" + (Boolean.FALSE.equals(coupon.get("acik")) ? " · kapalı" : "");
                    list.addView(row(createText(text, 14.0F, 0, false), smallButton("Sil", null, new SettingsActions(AyarlarActivity.this, coupon, (byte) 4))));
                }
                // Checked after the loop, so the empty hint shows only when no row was added.
                if (list.getChildCount() == 0) {
                    list.addView(hintText(-7829368, "Kupon yok."));
                }
                return null;
            }
        });
    }

    /** The new-coupon form: a code, a discount or a gift product chosen from the menu (DispatchCallback kind 4). */
    public final void newCoupon() {
        unnamed.FormDialog form = new unnamed.FormDialog(this);
        final EditText code = unnamed.FormDialog.addTextField(form, "Kupon kodu", "", null, null, 12);
        final EditText discount = unnamed.FormDialog.addTextField(form, "İndirim (%)", "", unnamed.FieldType.SAYI, null, 8);
        final android.widget.Button gift = new android.widget.Button(this);
        gift.setAllCaps(false);
        gift.setText("Hediye: yok");
        form.body.addView(gift);
        // giftId keeps the chosen product. DispatchCallback kind 4 gets the product list together
        // with the button and the holder, and giftId.value is read only when Kaydet runs.
        final unnamed.Holder giftId = new unnamed.Holder();
        request("firma_urunleri", new JSONObject(), new unnamed.DispatchCallback(this, gift, giftId, (byte) 4));
        unnamed.FormDialog.showDialog(form, "Yeni kupon", "Kaydet", null, new unnamed.Callback3() {
            @Override
            public Object a(Object handle) {
                // The code is trimmed. With org.json, putting a null value removes the key, so a
                // blank or unreadable discount leaves indirim out of the body, and no chosen gift
                // leaves hediye out.
                JSONObject body = unnamed.JsonHelper.createJson("kod", code.getText().toString().trim());
                try {
                    body.put("indirim", parseAmount(discount)).put("hediye", giftId.value);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                ((unnamed.DialogHandle) handle).dismiss();
                // The form is dismissed before the call, and ResponseHandler kind 19 gets the
                // reply of kupon_ekle.
                callAndNotify("kupon_ekle", body, "Kupon eklendi.", new ResponseHandler(AyarlarActivity.this, (byte) 19));
                return null;
            }
        }, 4);
    }

    /** Blocked courier firms (firma_kurye_engellerim): "Engeli kaldır" (SettingsActions default) and blocking by firm number. */
    public final void addBlocks() {
        final LinearLayout card = addSection(ACCENT, "Engellenen kurye firmaları");
        final LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        card.addView(list);
        card.addView(actionButton("Firma engelle", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputDialog("Kurye firması engelle", "Firma No", null, true, "Engelle", new y10() {
                    @Override
                    public Object a(Object number) {
                        // The typed number is sent as it was given, and ResponseHandler kind 22
                        // gets the reply.
                        request("firma_kurye_engelle", unnamed.JsonHelper.createJson("numara", number), new ResponseHandler(AyarlarActivity.this, (byte) 22));
                        return null;
                    }
                });
            }
        }));
        // Rows go into list, which was added above the "Firma engelle" button, so they show above
        // it when the answer arrives.
        request("firma_kurye_engellerim", new JSONObject(), new y10() {
            @Override
            public Object a(Object reply) {
                for (Object item : asList(reply)) {
                    Map block = (Map) item;
                    TextView name = createText(block.get("ad") + " · " + block.get("numara"), 14.0F, 0, false);
                    // Each row's button gets the whole block map for SettingsActions.
                    list.addView(row(name, smallButton("Engeli kaldır", null, new SettingsActions(AyarlarActivity.this, block, (byte) 9))));
                }
                if (list.getChildCount() == 0) {
                    list.addView(hintText(-7829368, "Engellenen firma yok."));
                }
                return null;
            }
        });
    }

    /** Package listing: the special-package switch, the firm's own couriers (SettingsCheckListener 0, 2) and who pays the fee (ResponseHandler 0). */
    public final void addPackages(Map data) {
        LinearLayout card = addSection(ACCENT, "Paket ilanı");
        // Each box is ticked only when its stored flag is true; a missing flag starts unticked.
        card.addView(checkBox("Özel paket (ilanda yalnız seçtiğim kuryeler görür)", data.get("paketIlaniOzel"), new SettingsCheckListener(this, (byte) 0)));
        card.addView(checkBox("Kendi kuryelerimle de çalışıyorum", data.get("kurye"), new SettingsCheckListener(this, (byte) 2)));
        card.addView(hintText(GREY, "İlan ücretini kim öder?"));
        // The payer chip preselects paketIlaniOdeyen, and a tap hands isletme or kurye to
        // ResponseHandler kind 0.
        card.addView(createTypeSelector(java.util.Arrays.asList(new unnamed.Pair2("isletme", "İşletme öder"), new unnamed.Pair2("kurye", "Kurye öder")),
                asString(data.get("paketIlaniOdeyen")), new ResponseHandler(this, (byte) 0)));
        // The card's order is: the two switches, the payer chips, then courier selection, auto
        // listing and package layout.
        addCourierSelection(card, data);
        addAutoListing(card, data);
        addPackageLayout(card, data);
    }

    /** How a listed package's courier is chosen, by code; "secim" collects applicants for the chosen minutes. */
    public static final List SELECTION_MODES = java.util.Arrays.asList(new unnamed.Pair2("ilk", "İlk kabul eden alır"),
            new unnamed.Pair2("secim", "Başvuranlardan ben seçerim"));

    /**
     * The courier selection mode (chips) and its minutes (ActionTask3 kind 7, then ActionClickListener2
     * kind 0); each choice is saved at once (paket_ilani_secim_modu_yaz) and the row redrawn (PaketSelectCallback).
     */
    public final void addCourierSelection(LinearLayout card, Map data) {
        card.addView(hintText(GREY, "Kurye seçimi"));
        final unnamed.DialogHolder mode = new unnamed.DialogHolder();
        // Defaults when nothing is stored: mode ilk and 5 minutes.
        mode.mode = data.get("paketIlaniSecimModu") != null ? data.get("paketIlaniSecimModu") : "ilk";
        final unnamed.DurationHolder minutes = new unnamed.DurationHolder();
        // Only a number is taken, so any other stored value falls back to 5.
        minutes.minutes = data.get("paketIlaniSecimSureDk") instanceof Number ? ((Number) data.get("paketIlaniSecimSureDk")).intValue() : 5;
        final LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.VERTICAL);
        card.addView(createTypeSelector(SELECTION_MODES, String.valueOf(mode.mode), new y10() {
            @Override
            public Object a(Object code) {
                mode.mode = code;
                try {
                    // The new mode is sent together with the current minutes, so the minutes are
                    // kept. PaketSelectCallback gets the row and both holders.
                    callApi("paket_ilani_secim_modu_yaz", new JSONObject().put("mod", code).put("sure_dk", minutes.minutes),
                            new unnamed.PaketSelectCallback(AyarlarActivity.this, row, minutes, mode));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return null;
            }
        }));
        card.addView(row);
        // First drawing from the stored values, placed below the chips.
        fillSelection(row, minutes, mode);
    }

    /** The minutes row of the selection mode: shown only when applicants are collected. */
    public final void fillSelection(LinearLayout row, unnamed.DurationHolder minutes, unnamed.DialogHolder mode) {
        row.removeAllViews();
        // With mode ilk the row stays empty. With secim and 5 minutes it reads "Başvurular 5 dk
        // toplanır ›", and ActionTask3 gets both holders and the row.
        if ("secim".equals(mode.mode)) {
            row.addView(makeLink("Başvurular " + minutes.minutes + " dk toplanır ›", null, new ActionTask3(this, minutes, mode, row)));
        }
    }

    /** How long an automatic listing stays up (minutes, name). */
    public static final List LISTING_TIMES = java.util.Arrays.asList(new unnamed.Pair2(15, "15 dk"), new unnamed.Pair2(30, "30 dk"),
            new unnamed.Pair2(60, "1 saat"), new unnamed.Pair2(120, "2 saat"));

    /**
     * Automatic listing of waiting packages and how long a listing stays up (DurationPickerListener
     * kind 0); "Kaydet" stores both (ChannelListLoader kind 13 tells which).
     */
    public final void addAutoListing(LinearLayout card, Map data) {
        // This box has no listener, so its state is sent only when Kaydet is tapped.
        final CheckBox auto = checkBox("Bekleyen paketleri kendiliğinden ilana çıkar", data.get("otomatikIlan"), null);
        card.addView(auto);
        final unnamed.DurationHolder time = new unnamed.DurationHolder();
        // Defaults to 30 minutes when ilanSuresiDk is not a number.
        time.value = data.get("ilanSuresiDk") instanceof Number ? ((Number) data.get("ilanSuresiDk")).intValue() : 30;
        // The label starts as "<n> dk" and takes the option's name when n is one of LISTING_TIMES:
        // 60 gives "1 saat", while 45 stays "45 dk".
        String label = time.value + " dk";
        for (Object option : LISTING_TIMES) {
            if (((Number) ((unnamed.Pair2) option).first).intValue() == time.value) {
                label = String.valueOf(((unnamed.Pair2) option).second);
            }
        }
        final android.widget.Button picker = actionButton("İlanda kalma süresi: " + label, null, null);
        picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] names = new String[LISTING_TIMES.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = String.valueOf(((unnamed.Pair2) LISTING_TIMES.get(i)).second);
                }
                // The dialog lists the names in LISTING_TIMES order, so a tapped position indexes
                // the same list the listener is given.
                new android.app.AlertDialog.Builder(AyarlarActivity.this).setItems(names,
                        new unnamed.DurationPickerListener(time, LISTING_TIMES, picker, (byte) 0)).show();
            }
        });
        card.addView(picker);
        card.addView(actionButton("Kaydet", ACCENT, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final unnamed.ChannelListLoader saved = new unnamed.ChannelListLoader(AyarlarActivity.this, auto, (byte) 13);
                try {
                    // Both values are sent together. The reply, the whole settings map, replaces
                    // settingsData before ChannelListLoader kind 13 runs with it.
                    request("isletme_ayarlari_kaydet", new JSONObject().put("otomatikIlan", auto.isChecked()).put("ilanSuresiDk", time.value),
                            new y10() {
                                @Override
                                public Object a(Object settings) {
                                    settingsData = (Map) settings;
                                    return saved.invoke(settings);
                                }
                            });
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }));
    }

    /** Cash collection: the minimum fee, the cash share and cap (ActionTask3 kind 8), and the cash limit box. */
    public final void addCash(Map data) {
        LinearLayout card = addSection(ACCENT, "Nakit tahsilat");
        // Each field shows its stored number with amountInput's whole-number rule; a value that is
        // not a number leaves the field blank.
        EditText altUcret = amountInput("Alt ücret (TL)", data.get("altUcret"));
        EditText nakitPayi = amountInput("Kuryenin nakit payı (%)", data.get("nakitPayi"));
        EditText nakitTavan = amountInput("Kuryede kalabilecek en çok nakit (TL)", data.get("nakitTavan"));
        card.addView(altUcret);
        card.addView(nakitPayi);
        card.addView(nakitTavan);
        // ActionTask3 kind 8 gets the three fields and reads them when Kaydet is tapped.
        card.addView(actionButton("Kaydet", ACCENT, new ActionTask3(altUcret, this, nakitPayi, nakitTavan, (byte) 8)));
        // The limit box saves on change through SettingsCheckListener kind 3, separately from
        // Kaydet.
        card.addView(checkBox("Tavanı aşan kuryeye yeni paket verme", data.get("nakitSiniri"), new SettingsCheckListener(this, (byte) 3)));
        addCashHandover(card);
        // The courier bonus: a mode chip saves the mode with the IBAN typed above it (ChannelListLoader kind 8).
        card.addView(hintText(GREY, "Kurye bonusu"));
        // The IBAN field starts with the stored iban, or empty.
        EditText iban = createInput(android.text.InputType.TYPE_CLASS_TEXT, "Bonusun ödeneceği IBAN (TR…)", asString(data.get("iban")));
        card.addView(iban);
        card.addView(createTypeSelector(BONUS_MODES, asString(data.get("bonusModu")), new unnamed.ChannelListLoader(iban, this, (byte) 8)));
    }

    /**
     * Cash taken over from the firm's couriers: each courier (firmalar/<f>/kuryeler) with what was
     * taken from them so far (nakitTeslimleri); "Nakit teslim al" asks the amount (DialogActionListener kind 3).
     */
    public final void addCashHandover(LinearLayout card) {
        card.addView(hintText(GREY, "Kuryeden nakit teslim al"));
        final LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        card.addView(list);
        // One read of the whole firm node gives both the couriers and the handovers.
        new unnamed.Api(java.util.Arrays.asList("firmalar", getFirmCode()), null).readOnce(new unnamed.ValueListener() {
            @Override
            public void onData(unnamed.DataSnapshot snapshot) {
                Map firm = snapshot.value instanceof Map ? (Map) snapshot.value : new LinkedHashMap();
                Map couriers = firm.get("kuryeler") instanceof Map ? (Map) firm.get("kuryeler") : new LinkedHashMap();
                Map taken = firm.get("nakitTeslimleri") instanceof Map ? (Map) firm.get("nakitTeslimleri") : new LinkedHashMap();
                // Couriers are the keys of kuryeler. Each total sums tutar over every handover
                // whose kuryeTel equals that key as text: handovers of 100 and 50 for one courier
                // show "teslim alınan 150 ₺".
                for (Object tel : couriers.keySet()) {
                    double total = 0;
                    for (Object item : taken.values()) {
                        if (item instanceof Map && String.valueOf(tel).equals(((Map) item).get("kuryeTel"))) {
                            total += toDouble(((Map) item).get("tutar"));
                        }
                    }
                    // The name comes from the courier's own map; a courier stored as anything else
                    // shows its key.
                    Object name = couriers.get(tel) instanceof Map ? ((Map) couriers.get(tel)).get("ad") : null;
                    final Map courier = new LinkedHashMap();
                    // courier carries only tel into DialogActionListener kind 3, together with
                    // that tap's own amount field.
                    courier.put("tel", tel);
                    TextView text = createText((name != null ? name : tel) + " · teslim alınan " + amountText(total) + " ₺", 14.0F, 0, false);
                    list.addView(row(text, smallButton("Nakit teslim al", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EditText amount = amountInput("Tutar (TL)", null);
                            new android.app.AlertDialog.Builder(AyarlarActivity.this).setTitle("Nakit teslim al").setView(amount)
                                    .setPositiveButton("Teslim al", new unnamed.DialogActionListener(AyarlarActivity.this, courier, amount, (byte) 3))
                                    .setNegativeButton("Vazgeç", null).show();
                        }
                    })));
                }
                // Checked after the loop, so "Kurye yok." shows only when no courier row was
                // added.
                if (list.getChildCount() == 0) {
                    list.addView(hintText(-7829368, "Kurye yok."));
                }
            }
        });
    }

    /** The courier bonus modes (code, name); "kapali" turns it off. */
    public static final List BONUS_MODES = java.util.Arrays.asList(new unnamed.Pair2("kapali", "Bonus kapalı"),
            new unnamed.Pair2("acik", "Bonus açık"));

    /**
     * A numeric field that accepts a decimal point. A stored number is shown with amountText's
     * rule (150.0 as "150"); anything else leaves it blank.
     */
    public final EditText amountInput(String hint, Object value) {
        EditText input = new EditText(this);
        input.setHint(hint);
        input.setSingleLine();
        input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (value instanceof Number) {
            double amount = ((Number) value).doubleValue();
            input.setText(amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount));
        }
        return input;
    }

    /** A box showing a stored flag; the listener is set after the state so drawing saves nothing. */
    public final CheckBox checkBox(String text, Object stored, android.widget.CompoundButton.OnCheckedChangeListener listener) {
        CheckBox box = new CheckBox(this);
        box.setText(text);
        // Only Boolean.TRUE ticks the box; null or the string "true" leaves it unticked.
        box.setChecked(Boolean.TRUE.equals(stored));
        box.setOnCheckedChangeListener(listener);
        return box;
    }

    /** An amount typed with a comma or a point, or null when the field holds no number. */
    public static Double parseAmount(EditText input) {
        // A comma is read as the decimal point, so "12,5" gives 12.5. Blank text gives null, and
        // text that does not parse, such as "1.2.3", also gives null.
        String text = input.getText().toString().trim().replace(',', '.');
        try {
            return text.isEmpty() ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Notification settings, the alarm sound, the alarm test and the alarm channel (SettingsAction kinds 8, 9, 10, 14). */
    public final void addNotifications() {
        LinearLayout card = addSection(ACCENT, "Bildirimler");
        card.addView(actionButton("Bildirim ayarları", null, new SettingsAction(this, (byte) 8)));
        card.addView(actionButton("Bildirim kanallarını yenile", null, new SettingsAction(this, (byte) 11)));
        // Reads the key LauncherResult kind 0 stores; the label only tells whether a sound was
        // chosen.
        String sound = getSharedPreferences("uygulama_sesleri", MODE_PRIVATE).getString("acilSes", null);
        card.addView(actionButton("Acil uyarı sesi: " + (sound != null ? "seçildi" : "varsayılan"), null, new SettingsAction(this, (byte) 9)));
        card.addView(actionButton("Acil uyarıyı dene", null, new SettingsAction(this, (byte) 10)));
        card.addView(actionButton("Acil uyarı bildirim kanalı", null, new SettingsAction(this, (byte) 14)));
    }

    /** The shop phone: the box asks for the call-screening role (SettingsCheckListener kind 1). */
    public final void addShopPhone() {
        LinearLayout card = addSection(ACCENT, "Dükkân telefonu");
        CheckBox box = new CheckBox(this);
        box.setText("Dükkân telefonuna gelen aramaları kaydet");
        // The box is ticked only when the saved flag is on and the role is still held, so a role
        // withdrawn outside the app shows unticked.
        box.setChecked(getSharedPreferences("dukkan_telefonu", MODE_PRIVATE).getBoolean("acik", false) && callScreeningHeld());
        // The listener is set after the state so drawing starts no role request. The field keeps
        // the box so the role answer can untick it.
        box.setOnCheckedChangeListener(new SettingsCheckListener(this, box));
        this.callScreeningCheckBox = box;
        card.addView(box);
        card.addView(hintText(GREY, "Arayan numaralar telefon siparişlerinde görünür; aramalar engellenmez."));
    }

    /**
     * The business location (firmalar/<f>/merkez, which ads and the shared pool read): shown, and
     * marked on the map (ActionTask kind 7, the stored point in the holder); saveCenter stores it.
     */
    public final void addLocation() {
        LinearLayout card = addSection(ACCENT, "İşletme konumu");
        final TextView shown = hintText(GREY, "Konum seçilmedi.");
        card.addView(shown);
        // stored gets the saved centre as a JSONObject when the read arrives. The map action is
        // given the same holder, so a tap before then finds it empty.
        final unnamed.DialogHolder stored = new unnamed.DialogHolder();
        card.addView(actionButton("Haritada işaretle", null, new unnamed.ActionTask(this, stored, (byte) 7)));
        card.addView(actionButton("Çalışma alanını çiz", null, workArea()));
        new unnamed.Api(java.util.Arrays.asList("firmalar", getFirmCode(), "merkez"), null).readOnce(new unnamed.ValueListener() {
            @Override
            public void onData(unnamed.DataSnapshot snapshot) {
                // A centre that is not a map leaves "Konum seçilmedi." on screen.
                if (snapshot.value instanceof Map) {
                    Map center = (Map) snapshot.value;
                    stored.value = new JSONObject(center);
                    shown.setText("Konum: " + center.get("lat") + ", " + center.get("lng"));
                }
            }
        });
    }

    /** Stores the checked location; then "Konum kaydedildi." and the next step (ChannelListLoader kind 11). */
    public static void saveCenter(double lat, double lng, final AyarlarActivity activity, unnamed.Api api, final SettingsAction onDone) {
        Map center = new LinkedHashMap();
        center.put("lat", lat);
        center.put("lng", lng);
        // Writes {lat, lng} to firmalar/<company code>/merkez from the root reference it is given.
        unnamed.ApiTask task = api.child("firmalar").child(activity.getCompanyCode()).child("merkez").setValue(center);
        task.addSuccessListener(unnamed.MainExecutor.INSTANCE, new unnamed.ResultCallback() {
            @Override
            public void onResult(Object written) {
                // A tree write's task carries no value.
                new unnamed.ChannelListLoader(activity, onDone, (byte) 11).invoke(null);
            }
        });
        // A failed write goes to ApiCallback kind 4, the same handler the section switches use.
        task.addFailureListener(new unnamed.ApiCallback(activity, (byte) 4));
    }

    /** A titled card added to the content, in the given title colour. */
    public final LinearLayout addSection(int color, String title) {
        TextView heading = sectionTitle(title);
        heading.setTextColor(color);
        // Heading and card are appended in that order, so sections appear in the order their add
        // methods are called.
        content().addView(heading);
        LinearLayout card = card(this, 0, 3);
        content().addView(card);
        return card;
    }

    /** Reads the firm's settings (isletme_ayarlarim) into the callback. */
    public final void loadSettings(y10 callback) {
        // The callback gets the reply as it comes; setupScreen uses this for the first load.
        request("isletme_ayarlarim", new JSONObject(), callback);
    }

    /** Saves some settings; the reply, all the settings, is kept (ResponseHandler kind 2). */
    public static void saveSettings(AyarlarActivity activity, JSONObject settings, String successText) {
        activity.callAndNotify("isletme_ayarlari_kaydet", settings, successText, new ResponseHandler(activity, (byte) 2));
    }

    /** Class-init marker, read into unused locals. */
    public static final int DEFAULT_VALUE = 0;
    /** Class-init marker, read into unused locals. */
    public static final int MARKER = 0;
    /**
     * Set by addShopPhone and unticked by LauncherResult kind 1 when the role is refused; it stays
     * null until that card is drawn.
     */
    public android.widget.CompoundButton callScreeningCheckBox;
    /** Class-init marker, read into unused locals. */
    public static final int initMarker = 0;
    /**
     * Registered in registerLaunchers; workArea launches the drawing screen with it.
     */
    public unnamed.ResultLauncher mapLauncher;
    /**
     * The same input flags amountInput uses: numbers with a decimal point.
     */
    public int numberInputType = android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL;
    /**
     * The callback the next map answer goes to; workArea sets it before launching. LauncherResult
     * kind 2 sends a centre point only when this is an AyarlarCallback of kind 6.
     */
    public java.lang.Object onMapResult;
    /** The courier pay scheme types (code, name), in the order the selector shows them. */
    public java.util.List paymentTypes = java.util.Arrays.asList(new unnamed.Pair2("saatlikPaketKm", "Saatlik + paket + km"),
            new unnamed.Pair2("sadecePaketBasi", "Yalnız paket başı"), new unnamed.Pair2("aylikPaketBasi", "Aylık + paket başı"));
    /**
     * Also the marker setupScreen checks so the launchers are registered only once.
     */
    public unnamed.ResultLauncher ringtonePicker;
    /**
     * Its answers go to LauncherResult kind 1.
     */
    public unnamed.ResultLauncher roleRequestLauncher;
    /** The firm's settings as isletme_ayarlarim gave them; null until loaded. */
    public java.util.Map settingsData;
    /** Class-init marker, read into unused locals. */
    public static final int stabilityFlags = 0;
    /** The connectable systems' names, by tur. */
    public java.util.Map titles = new LinkedHashMap();
    {
        // fillConnections uses the server's ad for any tur missing here.
        titles.put("whatsapp", "WhatsApp Business");
        titles.put("yemeksepeti", "Yemeksepeti");
        titles.put("trendyol", "Trendyol Yemek");
        titles.put("getir", "Getir Yemek");
    }
    /** The cash-collection dialog's amount: the same reading as parseAmount. */
    public static Double amountOf(EditText input) {
        return parseAmount(input);
    }
    /**
     * The ad editor (SettingsAction kind 2 opens it empty): the title and the text redraw the preview
     * as they are typed (SettingsCallback kinds 0 and 1); "Yayınla" saves the ad as the setting
     * "reklam" (ResponseHandler kind 17 keeps the settings it answers with).
     */
    public <T> T openEditor(java.lang.Object a0) {
        // Anything other than a map opens an empty editor.
        Map ad = a0 instanceof Map ? (Map) a0 : new LinkedHashMap();
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText title = createInput(android.text.InputType.TYPE_CLASS_TEXT, "Başlık", asString(ad.get("baslik")));
        EditText text = createInput(android.text.InputType.TYPE_CLASS_TEXT, "Metin", asString(ad.get("metin")));
        EditText link = createInput(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_URI, "Bağlantı adresi", asString(ad.get("adres")));
        EditText budget = amountInput("Günlük bütçe (TL)", ad.get("butce"));
        EditText days = amountInput("Gün sayısı", ad.get("gun"));
        final LinearLayout preview = new LinearLayout(this);
        preview.setOrientation(LinearLayout.VERTICAL);
        final android.widget.Button publish = actionButton("Yayınla", ACCENT, null);
        final unnamed.DialogHolder titleHolder = new unnamed.DialogHolder();
        final unnamed.DialogHolder textHolder = new unnamed.DialogHolder();
        // The holders start with the fields' initial text, so the first preview and the publish
        // check use the stored ad.
        titleHolder.value = title.getText().toString();
        textHolder.value = text.getText().toString();
        // Only title and text have watchers, so a change to the link, budget or days shows in the
        // preview only at the next title or text change.
        title.addTextChangedListener(new unnamed.TextWatcherAdapter(new unnamed.SettingsCallback(titleHolder, preview, this, link, textHolder, publish, budget, days), (byte) 0));
        text.addTextChangedListener(new unnamed.TextWatcherAdapter(new unnamed.SettingsCallback(textHolder, preview, titleHolder, this, link, publish, budget, days), (byte) 0));
        // The screen order is the five inputs, then the preview, then the publish button.
        for (View field : new View[] {title, text, link, budget, days, preview, publish}) {
            form.addView(field);
        }
        // The first preview is drawn before the dialog shows, which also sets whether Yayınla
        // starts enabled.
        refreshForm(titleHolder, preview, textHolder, this, link, publish, budget, days);
        android.widget.ScrollView scroll = new android.widget.ScrollView(this);
        scroll.addView(form);
        // The dialog has only Vazgeç; publishing is the form's own button, so the dialog is kept
        // here to be dismissed from it.
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).setTitle("Reklam ver").setView(scroll)
                .setNegativeButton("Vazgeç", null).show();
        final EditText linkField = link;
        final EditText budgetField = budget;
        final EditText daysField = days;
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Title and text come from the holders, trimmed. Budget and days go through
                    // parseAmount, so a blank number leaves that key out of the saved ad.
                    JSONObject saved = new JSONObject().put("baslik", String.valueOf(titleHolder.value).trim())
                            .put("metin", String.valueOf(textHolder.value).trim()).put("adres", linkField.getText().toString().trim())
                            .put("butce", parseAmount(budgetField)).put("gun", parseAmount(daysField));
                    dialog.dismiss();
                    // The ad is sent as the setting reklam, and ResponseHandler kind 17 gets the
                    // reply.
                    request("isletme_ayarlari_kaydet", new JSONObject().put("reklam", saved), new ResponseHandler(AyarlarActivity.this, (byte) 17));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return null;
    }

    /** The ad editor's preview from the title and text held, the address, budget and days typed; publishing needs a title and a text. */
    public static <T> T refreshForm(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, java.lang.Object a5, java.lang.Object a6, java.lang.Object a7) {
        String title = String.valueOf(((unnamed.DialogHolder) a0).value).trim();
        String text = String.valueOf(((unnamed.DialogHolder) a2).value).trim();
        LinearLayout preview = (LinearLayout) a1;
        AyarlarActivity activity = (AyarlarActivity) a3;
        // The preview is rebuilt in full on every call. Yayınla is enabled only when the trimmed
        // title and text are both non-blank; link, budget and days are optional.
        preview.removeAllViews();
        preview.addView(activity.hintText(GREY, "Önizleme"));
        // A blank title or text shows the placeholder word in the preview.
        preview.addView(activity.createText(title.isEmpty() ? "Başlık" : title, 15.0F, 0, true));
        preview.addView(activity.createText(text.isEmpty() ? "Metin" : text, 14.0F, 0, false));
        String link = ((EditText) a4).getText().toString().trim();
        // A blank link adds no line.
        if (!link.isEmpty()) {
            preview.addView(activity.hintText(ACCENT, link));
        }
        Double budget = parseAmount((EditText) a6);
        Double days = parseAmount((EditText) a7);
        // The budget line appears only when both numbers parse: 50 and 7 give "Günlük 50 ₺ · 7
        // gün".
        if (budget != null && days != null) {
            preview.addView(activity.hintText(GREY, "Günlük " + amountText(budget) + " ₺ · " + amountText(days) + " gün"));
        }
        ((View) a5).setEnabled(!title.isEmpty() && !text.isEmpty());
        return null;
    }
    /** The type selector's refresh: the same job as updateTypeFields (the holder is an l01, type in c). */
    public static Object refreshSettingsFields(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, java.lang.Object a5, java.lang.Object a6, java.lang.Object a7, java.lang.Object a8, java.lang.Object a9, java.lang.Object a10, boolean a11) {
        return updateTypeFields(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11);
    }
    /** The ad's details (SettingsActions kind 3); its address can be copied (SettingsActions kind 2). */
    public <T> T showDetails(java.lang.Object a0) {
        final Map ad = (Map) a0;
        // Lines for the address, budget and days appear only when present: a blank address, or a
        // budget or days that is not a number, leaves its line out.
        String text = "Başlık: " + ad.get("baslik") + "\nMetin: " + ad.get("metin")
                + (asString(ad.get("adres")) != null && !asString(ad.get("adres")).isEmpty() ? "\nAdres: " + ad.get("adres") : "")
                + (ad.get("butce") instanceof Number ? "\nGünlük bütçe: " + amountText(toDouble(ad.get("butce"))) + " ₺" : "")
                + (ad.get("gun") instanceof Number ? "\nSüre: " + amountText(toDouble(ad.get("gun"))) + " gün" : "");
        android.app.AlertDialog.Builder details = new android.app.AlertDialog.Builder(this).setTitle("Reklam").setMessage(text)
                .setNegativeButton("Kapat", null);
        // The copy button appears only with a non-blank address; SettingsActions kind 2 gets the
        // ad.
        if (asString(ad.get("adres")) != null && !asString(ad.get("adres")).isEmpty()) {
            details.setPositiveButton("Adresi kopyala", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    new SettingsActions(AyarlarActivity.this, ad, (byte) 2).execute();
                }
            });
        }
        details.show();
        return null;
    }

    /** The firm's ad (the setting "reklam"): its title, details and removal, or the editor (SettingsAction kind 2). */
    public final void addAd(Map data) {
        LinearLayout card = addSection(ACCENT, "Reklam");
        // A reklam that is not a map, including a missing or null one, counts as no ad.
        Map ad = data.get("reklam") instanceof Map ? (Map) data.get("reklam") : null;
        if (ad == null) {
            card.addView(hintText(GREY, "Yayında reklamınız yok."));
            card.addView(actionButton("Reklam oluştur", ACCENT, new SettingsAction(this, (byte) 2)));
            return;
        }
        card.addView(createText(String.valueOf(ad.get("baslik")), 15.0F, 0, true));
        card.addView(row(smallButton("Ayrıntılar", null, new SettingsActions(this, ad, (byte) 3)), smallButton("Kaldır", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As the auto-listing save: the answer is the settings, then the message and the redraw (ChannelListLoader kind 7).
                final unnamed.ChannelListLoader removed = new unnamed.ChannelListLoader(AyarlarActivity.this, "Reklam kaldırıldı.", (byte) 7);
                try {
                    // JSONObject.NULL sends an explicit null; a plain null put would drop the key
                    // instead of clearing the ad.
                    request("isletme_ayarlari_kaydet", new JSONObject().put("reklam", JSONObject.NULL), new y10() {
                        @Override
                        public Object a(Object settings) {
                            // The reply replaces settingsData before the loader runs, as in
                            // addAutoListing.
                            settingsData = (Map) settings;
                            return removed.invoke(settings);
                        }
                    });
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        })));
    }

    /**
     * The balance and a bank transfer report (bakiye_bildir, ResponseHandler kind 4), with the
     * reference number to write on the transfer (SettingsActions kind 8 copies it).
     */
    public final void addBalance(final Map data) {
        LinearLayout card = addSection(ACCENT, "Bakiye");
        // The balance uses amountText, so 250.0 shows as "Bakiye: 250 ₺".
        card.addView(createText("Bakiye: " + amountText(toDouble(data.get("bakiye"))) + " ₺", 15.0F, 0, true));
        card.addView(hintText(GREY, "Havale / EFT açıklamasına referans numaranızı yazın: " + data.get("referansNo")));
        card.addView(actionButton("Referans numarasını kopyala", null, new SettingsActions(this, data, (byte) 8)));
        card.addView(actionButton("Havale bildir", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputDialog("Havale bildir", "Gönderilen tutar (TL)", null, true, "Bildir", new y10() {
                    @Override
                    public Object a(Object amount) {
                        // A comma is read as the decimal point, so "250,75" sends 250.75. Text
                        // that does not parse sends tutar as JSON null, so the key is present
                        // either way.
                        String typed = String.valueOf(amount).replace(',', '.');
                        Object tutar;
                        try {
                            tutar = Double.valueOf(typed);
                        } catch (NumberFormatException e) {
                            tutar = JSONObject.NULL;
                        }
                        try {
                            request("bakiye_bildir", new JSONObject().put("tutar", tutar), new ResponseHandler(AyarlarActivity.this, (byte) 4));
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                        return null;
                    }
                });
            }
        }));
    }

    /**
     * The current-account payment as firma_cari_durumu gives it: the period form (SettingsActions
     * kind 1, FormAction kind 1) and, while it stands, closing it (SettingsAction kind 1).
     */
    public final void addCurrentAccount() {
        final LinearLayout card = addSection(ACCENT, "Cari ödeme");
        request("firma_cari_durumu", new JSONObject(), new y10() {
            @Override
            public Object a(Object reply) {
                Map cari = (Map) reply;
                // The application counts as open only for durum basvuru. Example: tur haftalik,
                // kesim 1 and odeme 3 give "Başvuruldu · Haftalık · hesap kesimi 1 · ödeme günü 3
                // · " followed by unvan. Any other tur shows Aylık, kapali shows closed, and
                // anything else shows "Cari ödeme yok.".
                boolean open = "basvuru".equals(cari.get("durum"));
                card.addView(hintText(GREY, open ? "Başvuruldu · " + ("haftalik".equals(cari.get("tur")) ? "Haftalık" : "Aylık") + " · hesap kesimi "
                        + amountText(toDouble(cari.get("kesim"))) + " · ödeme günü " + amountText(toDouble(cari.get("odeme"))) + " · " + cari.get("unvan")
                        : "kapali".equals(cari.get("durum")) ? "Cari ödeme kapatıldı." : "Cari ödeme yok."));
                // The period button is shown in every state; the close button appears only while
                // the application is open.
                card.addView(actionButton("Dönem / Hesap kesimi", null, new SettingsActions(AyarlarActivity.this, cari, (byte) 1)));
                if (open) {
                    card.addView(actionButton("Cari ödemeyi kapat", -2937041, new SettingsAction(AyarlarActivity.this, (byte) 1)));
                }
                return null;
            }
        });
    }

    /**
     * The firm's number for others (ChannelListLoader kind 12, read from the sign-up record), the
     * firm that referred it (referans_kaydet, ResponseHandler kind 12) and the firm list it can be
     * added to (SettingsActions kind 0).
     */
    public final void addFirmNumber() {
        final LinearLayout card = addSection(ACCENT, "Firma numarası");
        // The stored firm name from the patron preferences is shown at once, empty when missing.
        TextView number = createText("Firma: " + getSharedPreferences("patron", MODE_PRIVATE).getString("firmaAdi", ""), 15.0F, 0, true);
        card.addView(number);
        String phone = getSharedPreferences("oturum", MODE_PRIVATE).getString("telefon", "");
        // The loader gets the text view and the same name, and is invoked with the snapshot of
        // basvurular/<telefon>/firmaKodu when it arrives.
        final unnamed.ChannelListLoader shown = new unnamed.ChannelListLoader(number, getSharedPreferences("patron", MODE_PRIVATE).getString("firmaAdi", ""), (byte) 12);
        new unnamed.Api(java.util.Arrays.asList("basvurular", phone, "firmaKodu"), null).readOnce(new unnamed.ValueListener() {
            @Override
            public void onData(unnamed.DataSnapshot snapshot) {
                shown.invoke(snapshot);
            }
        });
        final LinearLayout referrer = new LinearLayout(this);
        referrer.setOrientation(LinearLayout.VERTICAL);
        card.addView(referrer);
        // A second read of firmalar/<firm code> gives the referrer and the firm list.
        new unnamed.Api(java.util.Arrays.asList("firmalar", getFirmCode()), null).readOnce(new unnamed.ValueListener() {
            @Override
            public void onData(unnamed.DataSnapshot snapshot) {
                Map firm = snapshot.value instanceof Map ? (Map) snapshot.value : new LinkedHashMap();
                Map listed = firm.get("firmaListesi") instanceof Map ? (Map) firm.get("firmaListesi") : new LinkedHashMap();
                if (firm.get("referans") instanceof Map) {
                    Map referans = (Map) firm.get("referans");
                    TextView name = createText("Sizi öneren: " + referans.get("ad") + " · " + referans.get("firma"), 14.0F, 0, false);
                    // The add button is left out when the referrer's firma, as text, is already a
                    // key of firmaListesi.
                    referrer.addView(listed.containsKey(String.valueOf(referans.get("firma"))) ? name
                            : row(name, smallButton("Firma listeme ekle", null, new SettingsActions(AyarlarActivity.this, referans, (byte) 0))));
                } else {
                    referrer.addView(actionButton("Sizi öneren firmayı girin", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showInputDialog("Referans", "Sizi öneren firmanın numarası", null, true, "Kaydet", new y10() {
                                @Override
                                public Object a(Object typed) {
                                    request("referans_kaydet", unnamed.JsonHelper.createJson("numara", typed), new ResponseHandler(AyarlarActivity.this, (byte) 12));
                                    return null;
                                }
                            });
                        }
                    }));
                }
                // Every listed firm gets its own line, whether or not it is the referrer.
                for (Object item : listed.values()) {
                    referrer.addView(hintText(GREY, "Firma listemde: " + ((Map) item).get("ad") + " · " + ((Map) item).get("firma")));
                }
            }
        });
    }

    /**
     * How packages are given to couriers (firmalar/<f>/paketDuzeni, ChannelListLoader kind 14) and
     * the past listings (SettingsAction kind 7).
     */
    public final void addPackageLayout(LinearLayout card, Map data) {
        card.addView(hintText(GREY, "Paket düzeni"));
        unnamed.DialogHolder layout = new unnamed.DialogHolder();
        // The holder starts with the stored paketDuzeni and is handed, with the screen, to
        // ChannelListLoader kind 14, which receives the picked code.
        layout.value = asString(data.get("paketDuzeni"));
        card.addView(createTypeSelector(PACKAGE_LAYOUTS, asString(data.get("paketDuzeni")), new unnamed.ChannelListLoader(layout, this, (byte) 14)));
        card.addView(actionButton("Geçmiş ilanlar", null, new SettingsAction(this, (byte) 7)));
    }

    /** The package layouts (code, name); "otomatik" is the one the assistant suggests. */
    public static final List PACKAGE_LAYOUTS = java.util.Arrays.asList(new unnamed.Pair2("elle", "Elle atama"),
            new unnamed.Pair2("otomatik", "Otomatik atama"));

    /** "Çalışma alanını çiz": the map draws the firm's work area, its answer is saved (ResponseHandler kind 3). */
    public final View.OnClickListener workArea() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onMapResult is set before launching. A ResponseHandler is not the
                // AyarlarCallback kind 6 that takes a centre, so LauncherResult kind 2 passes the
                // drawn area on unchanged.
                onMapResult = new ResponseHandler(AyarlarActivity.this, (byte) 3);
                mapLauncher.launch(new Intent(AyarlarActivity.this, HaritaCizimActivity.class).putExtra("baslik", "Çalışma alanı"));
            }
        };
    }
    /** After the location is saved (SettingsAction kind 5): the screen is drawn again with it. */
    public final void showOptions() {
        refresh();
    }
}
