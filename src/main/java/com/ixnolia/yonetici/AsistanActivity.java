/*
 * Runs the assistant screen of the management panel. It holds a chat with the remote assistant and
 * shows suggestion cards awaiting approval, draft team requests, auto-mode status and several
 * section dialogs. buildUi wraps the inherited chip container in a layout with a bottom input bar,
 * then calls reloadAll. reloadAll resets the loaded state, starts the status, auto-mode,
 * suggestion, request and chat-history loads, and subscribes to realtime changes. Results arrive
 * in callback objects built with this activity. renderPanel rebuilds the whole chip container from
 * the fields, so it has to run again after any of them changes.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Action;
import unnamed.ActionClickListener;
import unnamed.ActionTask;
import unnamed.AssistantCallbacks;
import unnamed.ArrayOps;
import unnamed.ApiTask;
import unnamed.Attachment;
import unnamed.AutoModeAction;
import unnamed.CallbackAdapter;
import unnamed.ChatMessage;
import unnamed.CheckClickListener;
import unnamed.CheckedAction;
import unnamed.Checks;
import unnamed.ChipAction;
import unnamed.ClickDispatcher;
import unnamed.CollectionUtils;
import unnamed.DailyLogsCallback;
import unnamed.EdgeFunctions;
import unnamed.EmptyList;
import unnamed.EmptyMapHolder;
import unnamed.FirmAction;
import unnamed.FirmResult;
import unnamed.HashCapacity;
import unnamed.Helpers;
import unnamed.ItemFormatter;
import unnamed.KeyValue;
import unnamed.ResultLauncher;
import unnamed.RequestOptions;
import unnamed.LinkClickListener;
import unnamed.ListOps;
import unnamed.MapAction;
import unnamed.MapOps;
import unnamed.ActionTask3;
import unnamed.Api;
import unnamed.PathSegments;
import unnamed.Permissions;
import unnamed.QueryTask;
import unnamed.LiveUpdates;
import unnamed.RemoteDb;
import unnamed.ResultCallback;
import unnamed.CallbackDispatcher;
import unnamed.AssistantCallback;
import unnamed.Callback3;
import unnamed.RowAction;
import unnamed.ApiClient;
import unnamed.ScheduleCallback;
import unnamed.ScrollTask;
import unnamed.SetOps;
import unnamed.Sizes;
import unnamed.SpeechListener;
import unnamed.StringOps;
import unnamed.SuggestionCallback;
import unnamed.TaskSource;
import unnamed.TextOps;
import unnamed.AssistantAction;
import unnamed.MainExecutor;
import unnamed.ValueRef;
import unnamed.ViewAction;
import unnamed.ChannelListLoader;

/**
 * Builds on AppUtils, whose helpers (makeButton, makeChip, makeCard, makeLabel, postRequest,
 * firmaKod, getChipContainer) create the views and send the requests used throughout; the route
 * and title are exposed through the overridden getters.
 */
public final class AsistanActivity extends AppUtils {
    public static final int DEFAULT_VALUE;
    /**
     * Firm code captured once in buildUi. renderPanel adds "(açık)" to the chip whose code equals
     * this value, but highlights the chip matching firmaKod(), so after switching firms the marked
     * chip and the selected chip can differ.
     */
    public String mainCode;
    /**
     * True while an assistant reply is pending. sendMessage and onMicClicked return early while it
     * is set, and renderPanel adds the "thinking" line under the messages.
     */
    public boolean waiting;
    /**
     * Assistant status map; null before the first result and again after reloadAll. While null,
     * renderPanel skips the not-connected card and openSection("paylasim") shows a toast instead
     * of the dialog.
     */
    public Map status;
    /**
     * Automation level key, one of kapali, yari or tam. While null no level chip is selected, and
     * changeAutoLevel sends nothing.
     */
    public String level;
    /**
     * Last auto-mode status, stored by renderAutoModeCard. renderPanel reads its acik, islemler
     * and baslangic entries to decide whether to show the auto-mode chip; reloadAll clears it,
     * which hides that chip until the status is loaded again.
     */
    public Map autoModeState;
    public boolean panelLoaded;
    public EditText input;
    public TextView extraLine;
    public TextView micButton;
    public LinearLayout optionsLayout;
    public CheckBox continuousBox;
    public CheckBox speakBox;
    public ScrollView scrollView;
    /**
     * Created lazily on the first startListening call and reused for later sessions; onDestroy
     * destroys it.
     */
    public SpeechRecognizer recognizer;
    /**
     * Microphone state. It is changed through setListeningState, and startListening returns early
     * while it is true so that a second session is never started on top of a running one.
     */
    public boolean listening;
    /**
     * Released with shutdown in onDestroy when it has been created.
     */
    public TextToSpeech tts;
    public boolean chatSynced;
    /**
     * Realtime subscription for the current firm. reloadAll stops the old one before subscribing
     * again so that only one stays active, and onDestroy stops it and sets the field to null.
     */
    public ActionTask subscription;
    /**
     * Own-site info used by dis_site suggestion cards. It decides the confirm label and whether
     * the site note and link appear; reloadAll sets it back to null.
     */
    public Map ownSite;
    /**
     * Set when the kendi_sitem request is sent, so that rendering several dis_site cards, or
     * re-rendering them, does not send the same request again.
     */
    public boolean ownSiteRequested;
    /**
     * Cleared by onRequestFailed before it shows the error and reloads suggestions.
     */
    public boolean awaitingReply;
    public final String routePath;
    public final String title;
    /**
     * Firm list shown as chips. It starts as the shared empty list, and renderPanel draws the firm
     * row only when it holds more than one entry.
     */
    public List firms;
    /**
     * Chat history as ChatMessage objects in send order. sendMessage sends all of it with each
     * question, while toJsonArray keeps only the last 60 when the conversation is stored.
     */
    public final ArrayList messages;
    /**
     * Attachments waiting to go with the next message. sendMessage copies them and then clears
     * this list, and refreshExtraLine hides the attachment line when it is empty.
     */
    public final ArrayList attachments;
    /**
     * Pending suggestions; each one becomes a card from buildSuggestionCard under the "awaiting
     * approval" heading.
     */
    public List suggestions;
    /**
     * Current shift text shown on mesai_programi cards. It is looked up by the suggestion id boxed
     * as a Long, so entries stored under another key type are not found, and the card shows an
     * ellipsis.
     */
    public final LinkedHashMap currentShifts;
    /**
     * Team requests. Entries whose durum is taslak are drawn as editable drafts by renderPanel;
     * all others are listed by renderChatPanel.
     */
    public List requests;
    /**
     * Section keys in insertion order. renderPanel turns the keys it has labels for into chips in
     * that order, and treats "otomatik" and "istekler" as flags for the auto-mode and team-request
     * chips.
     */
    public final LinkedHashSet openSections;
    public final ResultLauncher permissionLauncher;
    public final ResultLauncher resultLauncher;
    /**
     * JSON text of the last stored conversation. syncChatHistory writes only when the new text
     * differs, and reloadAll resets it to empty so that the first sync after a reload always
     * writes.
     */
    public String lastSyncedJson;
    /**
     * Labels for auto-mode action types shown in renderAutoModeCard; unknown types are shown as
     * their raw key.
     */
    public final Map typeLabels;
    /**
     * Linked map, so the three frequency choices keep their insertion order from most to least
     * frequent checking.
     */
    public final LinkedHashMap frequencyLabels;
    /**
     * Labels for request states in renderChatPanel; an unknown state is shown as its raw value.
     */
    public final Map statusLabels;
    /**
     * Headings for suggestion cards, keyed by the suggestion's tur value.
     */
    public final Map suggestionLabels;
    /**
     * Section names for yogunluk_ayari cards; a missing key falls back to the raw bolum value.
     */
    public final Map teamLabels;
    /**
     * Day abbreviations starting on Monday. A factor's gun value is used as a 1-based index, so 1
     * gives "Pzt" and 7 gives "Paz".
     */
    public final List dayNames;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Sets the fixed route and title, creates the empty collections, registers the two launchers
     * and fills the label tables. firms, suggestions and requests start as the shared
     * EmptyList instance and are changed by reassignment (reloadAll does so), while the
     * final ArrayList, map and set fields are mutated in place.
     */
    public AsistanActivity() {
        routePath = "/panel/asistan";
        title = "Asistan";
        EmptyList empty = EmptyList.INSTANCE;
        firms = empty;
        messages = new ArrayList<>();
        attachments = new ArrayList<>();
        suggestions = empty;
        currentShifts = new LinkedHashMap<>();
        requests = empty;
        openSections = new LinkedHashSet<>();
        // Both launchers are registered during construction, so they exist before any click
        // handler calls launch on them.
        RequestOptions permissionContract = new RequestOptions((byte) 4);
        permissionLauncher = registerLauncher(new AssistantCallbacks(this, (byte) 7), permissionContract);
        RequestOptions resultContract = new RequestOptions((byte) 2);
        resultLauncher = registerLauncher(new AssistantCallbacks(this, (byte) 10), resultContract);
        lastSyncedJson = "";
        typeLabels = MapOps.mapOf(new KeyValue("paket_ata", "Paket atama"), new KeyValue("kuryeye_mesaj", "Kuryeye mesaj"),
                new KeyValue("kurye_cagir", "Kurye çağrısı"),
                new KeyValue("mesai_istegi", "Mesai isteği"), new KeyValue("mesai_programi", "Mesai programı"),
                new KeyValue("ozet", "Özet"), new KeyValue("basladi", "Başladı"), new KeyValue("bitti", "Bitti"));
        // Any frequency value not listed here is shown raw on the auto-mode card's button.
        frequencyLabels = MapOps.linkedMapOf(new KeyValue("yogun", "Her şey sende (her yeni pakette bakar)"),
                new KeyValue("normal", "Normal (önemli durumda bakar)"),
                new KeyValue("tasarruflu", "Tasarruflu (yalnız ciddi durumda, az harcar)"));
        statusLabels = MapOps.mapOf(new KeyValue("taslak", "taslak"), new KeyValue("yeni", "ekibe gönderildi"),
                new KeyValue("inceleniyor", "inceleniyor"), new KeyValue("yapildi_genel", "yapıldı"),
                new KeyValue("yapildi_firma", "size özel yapıldı"),
                new KeyValue("reddedildi", "yapılmayacak"));
        // Twelve suggestion types with their card headings. A type missing from this table still
        // gets a card, headed by its raw tur value.
        KeyValue[] kinds = new KeyValue[12];
        kinds[0] = new KeyValue("mesai_programi", "Mesai programı değişikliği");
        kinds[1] = new KeyValue("kuryeye_mesaj", "Kuryeye mesaj");
        kinds[2] = new KeyValue("ilan", "Kurye ilanı");
        kinds[3] = new KeyValue("kanal_secimi", "Satış kanalları seçimi");
        kinds[4] = new KeyValue("atama_kurali", "Otomatik atama kuralı (sizin alışkanlığınızdan)");
        kinds[5] = new KeyValue("dis_site", "Kendi sitenizde değişiklik");
        kinds[6] = new KeyValue("sikayet", "Müşteri şikâyeti");
        kinds[7] = new KeyValue("otomatik_ac", "Otomatik atamayı açma");
        kinds[8] = new KeyValue("ice_aktarim", "Dosyadan aktarım");
        kinds[9] = new KeyValue("masa_plani", "Masa planı");
        kinds[10] = new KeyValue("yogunluk_ayari", "Gereken çalışan hesabı");
        kinds[11] = new KeyValue("gider", "Gider (fişten)");
        suggestionLabels = MapOps.mapOf(kinds);
        teamLabels = MapOps.mapOf(new KeyValue("kurye", "Kurye"), new KeyValue("mutfak", "Mutfak"), new KeyValue("salon", "Salon"),
                new KeyValue("kasa", "Kasa"), new KeyValue("hazirlik", "Hazırlık"), new KeyValue("saha", "Saha"),
                new KeyValue("talep", "Gelen iş (ön büro)"));
        // A gun value of 0, 8 or any other out-of-range value gets no entry here, so the
        // yogunluk_ayari card prints "her gün" instead.
        dayNames = ArrayOps.listOf(new String[]{"Pzt", "Sal", "Çar", "Per", "Cum", "Cmt", "Paz"});
    }

    /**
     * Asks the server for the daily logs of one channel and hands the reply to DailyLogsCallback
     * together with the dialog and layout to fill. channel.value must hold a CharSequence; an
     * empty one is sent as JSON null rather than "", so an empty channel and a named one produce
     * {"kanal":null} and {"kanal":"site"}.
     */
    public static final void loadDailyLogs(AsistanActivity activity, ValueRef channel, LinearLayout layout, Map map,
            AlertDialog dialog) {
        try {
            JSONObject body = new JSONObject();
            CharSequence channelName = (CharSequence) channel.value;
            JSONObject request = body.put("kanal", channelName.length() == 0 ? JSONObject.NULL : channelName);
            activity.postRequest("yz_gunluk_kayitlarim", request, new DailyLogsCallback(activity, layout, map, dialog, channel));
        } catch (Throwable thrown) {
            // JSONObject.put declares JSONException; sneakyThrow rethrows it without a checked
            // declaration.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Strips server error prefixes in three passes: first a leading "Permission denied:", then
     * everything up to the first ENGEL/CALISAN/MASA/SIPARIS/BOLUM/ISTEK tag, then everything up to
     * the first YZ/YETKI/… tag. "Permission denied: YZ: limit aşıldı" becomes "YZ: limit aşıldı",
     * then stays the same, then becomes "limit aşıldı". A null message becomes "Hata".
     */
    public static String cleanErrorMessage(Exception exception) {
        String message = exception.getMessage();
        return TextOps.replaceRegex("^.*?(YZ|YETKI|SIKAYET|AKTAR|MASA|YOGUNLUK|MUHASEBE|KANAL|MESAI_CAKISMASI):\\s*",
                TextOps.replaceRegex("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*",
                TextOps.replaceRegex("^Permission denied:\\s*", message == null ? "Hata" : message, ""), ""), "");
    }

    /**
     * Rebuilds the given box with a free-text request field, a send button and the list of
     * requests already sent. The box is cleared first, so the method can be called again to
     * refresh it.
     */
    public static final void renderChatPanel(LinearLayout box, AsistanActivity activity) {
        box.removeAllViews();
        TextView editText = new EditText(activity);
        editText.setHint("Kendiniz yazın: ör. masalarda QR menü olsun");
        // Requests are capped at 1000 characters by an input filter.
        editText.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(1000)});
        box.addView(editText);
        box.addView(activity.makeButton("Gönder", Integer.valueOf(-16484265), new RowAction(editText, activity, box, (byte) 3)));
        ArrayList sentRequests = new ArrayList<>();
        // Drafts (durum taslak) are left out here because renderPanel shows them as editable
        // cards.
        for (Object request : (Iterable) activity.requests) {
            if (!Checks.same(((Map) request).get("durum"), "taslak")) {
                sentRequests.add(request);
            }
        }
        int size = sentRequests.size();
        for (int i = 0; i < size; i++) {
            Map request = (Map) sentRequests.get(i);
            StringBuilder text = new StringBuilder().append(request.get("metin")).append(" · ");
            // Unknown states are shown as the raw durum value after the request text, such as "QR
            // menü · ekibe gönderildi" for the state yeni.
            Object statusName = (String) activity.statusLabels.get(request.get("durum"));
            if (statusName == null) {
                statusName = request.get("durum");
            }
            TextView themedText = AppUtils.makeLabel(activity, text.append(statusName).toString(), 13.0F, 0, false, 12);
            themedText.setPadding(0, 10, 0, 0);
            // The helper receives the row label and the adminNotu key; when it returns text, a
            // second line headed "Ekip:" shows that note under the request.
            String str = Helpers.addViewThenString(box, themedText, request, "adminNotu");
            if (str != null) {
                box.addView(AppUtils.makeLabel(activity, "Ekip: ".concat(str), 12.0F, -16484265, false, 8));
            }
        }
    }

    /**
     * Adds the firm code under "f" to the given body (the caller's object is modified) and calls
     * the named RPC. Success goes to SuggestionCallback on the UI executor with the reload flag
     * and done message, and failure goes to an ActivityListener.
     */
    public static final void postSuggestionAction(AsistanActivity activity, Map suggestion, String action,
            JSONObject body, String doneMessage, boolean reload) throws JSONException {
        JSONObject request = body.put("f", activity.firmaKod());
        ApiTask result = ApiClient.call(action, request);
        SuggestionCallback onDone = new SuggestionCallback(activity, reload, suggestion, doneMessage, (byte) 0);
        result.onSuccess(MainExecutor.INSTANCE, onDone);
        result.onFailure(new AssistantCallbacks(activity, (byte) 2));
    }

    /**
     * Fills the auto-mode card and records the status in autoModeState for renderPanel. It shows
     * the open state with an end time, the instruction, a frequency button, then either a stop
     * button (when open) or an instruction field with hour choices (when closed), then the last
     * summary and the action log. The box is cleared first.
     */
    public static final void renderAutoModeCard(AsistanActivity activity, LinearLayout box, Map status) {
        activity.autoModeState = status;
        box.removeAllViews();
        // Only an acik value equal to TRUE counts as open; a missing or non-boolean value is
        // treated as closed.
        boolean open = Checks.same(status.get("acik"), Boolean.TRUE);
        if (open) {
            Object end = status.get("bitis");
            box.addView(activity.makeHeading("Açık".concat(end != null ? " · " + AppUtils.formatTime(end) + " kadar" : ""), 14.0F,
                    -16484265, true));
        }
        String instruction = AppUtils.textOrNull(status.get("talimat"));
        if (instruction != null) {
            box.addView(AppUtils.makeLabel(activity, "Talimat: ".concat(instruction), 13.0F, -9342598, false, 8));
        }
        Object frequencyValue = status.get("siklik");
        // A missing or non-string siklik is treated as "normal"; a value without a label is
        // printed as it is.
        String frequency = frequencyValue instanceof String ? (String) frequencyValue : null;
        if (frequency == null) {
            frequency = "normal";
        }
        String frequencyName = (String) activity.frequencyLabels.get(frequency);
        box.addView(activity.makeButton("Sıklık: ".concat(frequencyName != null ? frequencyName : frequency), null,
                new AutoModeAction(activity, box, (byte) 0)));
        if (open) {
            box.addView(activity.makeButton("Durdur, ben devralıyorum", Integer.valueOf(-4645860),
                    new AutoModeAction(activity, box, (byte) 1)));
        } else {
            TextView editText = new EditText(activity);
            editText.setHint("Talimat (isteğe bağlı)");
            editText.setSingleLine();
            box.addView(editText);
            // Hour choices handed to the start action together with the instruction field.
            List hours = ArrayOps.listOf(new Integer[]{1, 2, 4, 6, 8, 12});
            box.addView(activity.makeButton("Otomatiğe al…", Integer.valueOf(-16484265),
                    new ActionTask3(activity, hours, editText, box, (byte) 2)));
        }
        String last = AppUtils.textOrNull(status.get("sonOzet"));
        if (last != null) {
            TextView summary = AppUtils.makeLabel(activity, "Son özet: ".concat(last), 13.0F, 0, false, 12);
            summary.setPadding(0, 12, 0, 8);
            box.addView(summary);
        }
        ArrayList actions = AppUtils.toMapList(status.get("islemler"));
        ArrayList shownActions = new ArrayList<>();
        int size = actions.size();
        for (int i = 0; i < size; i++) {
            Object item = actions.get(i);
            // "basladi" entries are left out of the visible log.
            if (!Checks.same(((Map) item).get("tur"), "basladi")) {
                shownActions.add(item);
            }
        }
        int shownSize = shownActions.size();
        for (int i = 0; i < shownSize; i++) {
            Map action = (Map) shownActions.get(i);
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(android.view.Gravity.CENTER_VERTICAL);
            linearLayout.setPadding(0, 6, 0, 6);
            StringBuilder text = new StringBuilder(AppUtils.formatTime(action.get("zaman"))).append(" · ");
            Object typeName = (String) activity.typeLabels.get(action.get("tur"));
            if (typeName == null) {
                typeName = action.get("tur");
            }
            // Each row reads time · type label · description, weighted to fill the row. Undone
            // entries get "(geri alındı)" and a grey colour.
            Helpers.addWeighted(0, -2, 1.0F, linearLayout,
                    AppUtils.makeLabel(activity,
                    text.append(typeName).append(" · ").append(action.get("aciklama"))
                    .append(action.get("geriAlindi") != null ? " (geri alındı)" : "").toString(), 13.0F,
                    action.get("geriAlindi") != null ? -7829368 : -15198181, false, 8));
            // The undo button appears only when geriAlinabilir is exactly TRUE and geriAlindi is
            // absent, so an entry can never be undone twice from this card.
            if (Checks.same(action.get("geriAlinabilir"), Boolean.TRUE) && action.get("geriAlindi") == null) {
                linearLayout.addView(activity.makeButton("Geri al", null, new RowAction(activity, action, box, (byte) 5)));
            }
            box.addView(linearLayout);
        }
    }

    /**
     * Converts the last 60 messages to rol/metin objects for storage. With 75 messages, the first
     * 15 are dropped and messages 16 to 75 are written in order; with fewer than 60, all are kept.
     */
    public static JSONArray toJsonArray(ArrayList history) throws JSONException {
        Iterable recent = (Iterable) ListOps.takeLast(60, history);
        ArrayList items = new ArrayList<>(Sizes.estimate(recent));
        for (ChatMessage message : (Iterable<ChatMessage>) recent) {
            items.add(new JSONObject().put("rol", message.rol).put("metin", message.metin));
        }
        return new JSONArray(items);
    }

    public final void showToast(String text) {
        // Duration 1 is the platform's long toast length.
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public final String getRoutePath() {
        return routePath;
    }

    /**
     * Same pattern as postSuggestionAction: the firm code is added under "f" to the caller's body,
     * and the result is routed to CallbackDispatcher 3 on the UI executor or to an ActivityListener on
     * failure.
     */
    public final void postFirmaRequest(String action, JSONObject body, Callback3 callback) {
        try {
            JSONObject request = body.put("f", firmaKod());
            ApiTask result = ApiClient.call(action, request);
            ResultCallback onDone = new CallbackDispatcher(this, callback, (byte) 3);
            result.onSuccess(MainExecutor.INSTANCE, onDone);
            result.onFailure(new AssistantCallbacks(this, (byte) 4));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a round, text-icon button: the drawable's shape 1 is an oval with a white fill and
     * grey outline, with the icon centred.
     */
    public final TextView makeIconButton(String icon, String description, Action action) {
        TextView button = new TextView(this);
        button.setText(icon);
        button.setTextSize(20.0F);
        button.setGravity(android.view.Gravity.CENTER);
        button.setContentDescription(description);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(1);
        gradientDrawable.setColor(-1);
        gradientDrawable.setStroke(2, -2829096);
        button.setBackground(gradientDrawable);
        // The button is a 44dp square with small side margins. setListeningState later recolours
        // this same GradientDrawable background, so replacing it with another drawable type would
        // stop the microphone highlight.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(dp(44), dp(44));
        params.setMarginEnd(8);
        params.setMarginStart(4);
        button.setLayoutParams(params);
        button.setOnClickListener(new CheckClickListener(action, (byte) 0));
        return button;
    }

    @Override
    public final void buildUi() {
        // The firm shown when the screen was built; renderPanel uses it for the "(açık)" marker.
        mainCode = firmaKod();
        ViewParent parent = getChipContainer().getParent();
        // The chip container's parent is cast directly to ScrollView, so this layout depends on
        // the inherited screen putting the container inside one.
        ViewParent outerParent = (this.scrollView = (ScrollView) parent).getParent();
        ViewGroup outerGroup = outerParent instanceof ViewGroup ? (ViewGroup) outerParent : null;
        if (outerGroup != null) {
            // A view can belong to only one parent, so the scroll view is detached before it is
            // added to the new vertical layout.
            outerGroup.removeView(this.scrollView);
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(-723211);
        // Zero height with weight 1 makes the scroll view take all the space left above the bottom
        // bar.
        layout.addView(this.scrollView, new LinearLayout.LayoutParams(-1, 0, 1.0F));
        LinearLayout bottomBar = new LinearLayout(this);
        bottomBar.setOrientation(LinearLayout.VERTICAL);
        bottomBar.setPadding(24, 12, 24, 24);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(-1);
        gradientDrawable.setStroke(2, -1776409);
        bottomBar.setBackground(gradientDrawable);
        TextView attachmentLine = AppUtils.makeLabel(this, "", 13.0F, -9342598, false, 8);
        // refreshExtraLine shows the line once attachments exist.
        attachmentLine.setVisibility(View.GONE);
        attachmentLine.setPadding(8, 0, 8, 8);
        this.extraLine = attachmentLine;
        attachmentLine.setOnClickListener(new ViewAction(this, (byte) 2));
        bottomBar.addView(this.extraLine);
        LinearLayout options = new LinearLayout(this);
        options.setOrientation(LinearLayout.HORIZONTAL);
        // The continuous and read-aloud options stay hidden until startListening makes them
        // visible.
        options.setVisibility(View.GONE);
        this.optionsLayout = options;
        CheckBox continuous = new CheckBox(this);
        continuous.setText("sürekli");
        continuous.setTextSize(12.0F);
        this.continuousBox = continuous;
        CheckBox speak = new CheckBox(this);
        speak.setText("sesli oku");
        speak.setTextSize(12.0F);
        speak.setOnCheckedChangeListener(new CheckedAction(this, (byte) 1));
        this.speakBox = speak;
        this.optionsLayout.addView(this.continuousBox);
        this.optionsLayout.addView(this.speakBox);
        bottomBar.addView(this.optionsLayout);
        LinearLayout inputRow = new LinearLayout(this);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputRow.setGravity(android.view.Gravity.CENTER_VERTICAL);
        inputRow.addView(makeIconButton("📎", "Resim ya da dosya ekle", new AssistantAction(this, (byte) 2)));
        EditText editText = new EditText(this);
        editText.setHint("Yazın ya da mikrofona basıp konuşun…");
        editText.setMaxLines(4);
        // The main input allows up to 2000 characters, the same cap used when the "soru" extra is
        // copied in below.
        editText.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(2000)});
        this.input = editText;
        inputRow.addView(editText, new LinearLayout.LayoutParams(0, -2, 1.0F));
        this.micButton = makeIconButton("🎤", "Mikrofon", new AssistantAction(this, (byte) 3));
        // Hidden when the device offers no speech recognition, so startListening cannot be reached
        // from the button.
        if (!SpeechRecognizer.isRecognitionAvailable(this)) {
            this.micButton.setVisibility(View.GONE);
        }
        inputRow.addView(this.micButton);
        inputRow.addView(makeButton("Gönder", Integer.valueOf(-16484265), new AssistantAction(this, (byte) 4)));
        bottomBar.addView(inputRow);
        layout.addView(bottomBar, new LinearLayout.LayoutParams(-1, -2));
        setContentView(layout);
        // A question passed in the launching intent pre-fills the input, cut to 2000 characters,
        // but is not sent.
        String question = getIntent().getStringExtra("soru");
        if (question != null) {
            this.input.setText(StringOps.take(2000, question));
        }
        // Business profiles are requested separately from reloadAll and handled by an
        // ActivityListener when complete.
        ApiClient.call("isletme_profillerim", new JSONObject()).onComplete(new AssistantCallbacks(this, (byte) 3));
        reloadAll();
    }

    /**
     * Writes several values in one remote update. Each key is split by PathSegments and joined
     * again with "/", and all entries go into a single update map. On success the done action runs
     * on the UI executor through the wrapped callback; failure goes to an ActivityListener.
     */
    public final void savePaths(Map values, Action done) {
        RemoteDb db = RemoteDb.INSTANCE;
        Map updates = new LinkedHashMap<>(HashCapacity.forSize(values.size()));
        for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
            ArrayList segments = PathSegments.of((String) entry.getKey());
            updates.put(String.join("/", CollectionUtils.plus(EmptyList.INSTANCE, segments)), entry.getValue());
        }
        ApiTask result = db.update(updates);
        ChannelListLoader onSaved = new ChannelListLoader(this, done, (byte) 4);
        CallbackAdapter adapter = new CallbackAdapter(onSaved, (byte) 3);
        result.onSuccess(MainExecutor.INSTANCE, adapter);
        result.onFailure(new AssistantCallbacks(this, (byte) 1));
    }

    /**
     * Handles a failed request: clears awaitingReply, shows the message and reloads the pending
     * suggestions so the cards match the server again.
     */
    public final void onRequestFailed(String message) {
        this.awaitingReply = false;
        showToast(message);
        loadSuggestions();
    }

    /**
     * Rebuilds the whole chip container from the current fields in a fixed order: firm chips,
     * level chips, the not-connected card, tool chips, suggestions, draft requests, chat bubbles
     * and the thinking line. It returns at once when the activity is finishing, so late callbacks
     * do not touch a closing screen.
     */
    public final void renderPanel() {
        if (isFinishing()) {
            return;
        }
        getChipContainer().removeAllViews();
        // With a single firm there is nothing to switch, so the firm row is drawn only for two or
        // more.
        if (this.firms.size() > 1) {
            ViewGroup firmContainer = getChipContainer();
            Iterable firmList = (Iterable) this.firms;
            ArrayList firmChips = new ArrayList<>(Sizes.estimate(firmList));
            for (Map firm : (Iterable<Map>) firmList) {
                String code = String.valueOf(firm.get("kod"));
                StringBuilder label = new StringBuilder().append(firm.get("ad"));
                // Chip text is the firm name, with " (açık)" for the firm the screen was built
                // with; the highlighted chip is the one matching the current firmaKod().
                firmChips.add(makeChip(label.append(code.equals(this.mainCode) ? " (açık)" : "").toString(),
                        code.equals(firmaKod()), new ChipAction(this, code)));
            }
            TextView[] firmViews = (TextView[]) firmChips.toArray(new TextView[0]);
            firmContainer.addView(makeChipRow(Arrays.copyOf(firmViews, firmViews.length)));
        }
        // The three level chips always appear; one is selected only when level matches its key, so
        // while level is null none is.
        Map levelLabels = MapOps.mapOf(new KeyValue("kapali", "Kapalı"), new KeyValue("yari", "Yarı kontrol"),
                new KeyValue("tam", "Tam kontrol"));
        ViewGroup levelContainer = getChipContainer();
        Iterable options = (Iterable) ArrayOps.listOf(new String[]{"kapali", "yari", "tam"});
        ArrayList levelChips = new ArrayList<>(Sizes.estimate(options));
        for (String option : (Iterable<String>) options) {
            Object optionLabel = levelLabels.get(option);
            levelChips.add(makeChip((String) optionLabel, Checks.same(this.level, option), new ChipAction(this, option, (byte) 2)));
        }
        TextView[] levelViews = (TextView[]) levelChips.toArray(new TextView[0]);
        levelContainer.addView(makeChipRow(Arrays.copyOf(levelViews, levelViews.length)));
        Map map = this.status;
        // Shown only when status is loaded and hazir is exactly FALSE; a null status or a missing
        // hazir shows no card.
        if (map != null ? Checks.same(map.get("hazir"), Boolean.FALSE) : false) {
            ViewGroup container = getChipContainer();
            ViewGroup card = makeCard(-68665, -208051);
            card.addView(AppUtils.makeLabel(this,
                    "Asistan henüz bağlanmadı: sunucuya yapay zekâ anahtarı girilince çalışır.",
                    13.0F, -7192562, false, 8));
            container.addView(card);
        }
        // The two AI tool chips always appear; the chips added below depend on the loaded state.
        ArrayList toolChips = ArrayOps.arrayListOf(new View[]{makeChip("Bugün yapay zekâ", false, new AssistantAction(this, (byte) 5)),
                makeChip("Yapay zekâ seçimi", false, new AssistantAction(this, (byte) 6))});
        Map autoState = this.autoModeState;
        LinkedHashSet sections = this.openSections;
        if (autoState != null) {
            // The auto-mode chip appears when the mode is open or its section was opened.
            // Otherwise it appears when some action other than ozet, bitti or basladi is at or
            // after baslangic: with baslangic 1000, a paket_ata at 1200 shows the chip, while an
            // ozet at 1500 does not.
            boolean showAutoMode = Checks.same(autoState.get("acik"), Boolean.TRUE) || sections.contains("otomatik");
            if (!showAutoMode) {
                // Mode is also offered when it did real work since it last started
                ArrayList actions = AppUtils.toMapList(autoState.get("islemler"));
                int size = actions.size();
                for (int i = 0; i < size; i++) {
                    Map action = (Map) actions.get(i);
                    if (!ListOps.contains(SetOps.setOfAll(new String[]{"ozet", "bitti", "basladi"}), action.get("tur"))
                            && AppUtils.toNumber(action.get("zaman")) >= AppUtils.toNumber(autoState.get("baslangic"))) {
                        showAutoMode = true;
                        break;
                    }
                }
            }
            if (showAutoMode) {
                Object open = autoState.get("acik");
                Boolean yes = Boolean.TRUE;
                toolChips.add(makeChip(Checks.same(open, yes) ? "Otomatik mod açık" : "Otomatik mod", Checks.same(autoState.get("acik"), yes),
                        new AssistantAction(this, (byte) 7)));
            }
        }
        // The team-request chip appears only after "istekler" is in openSections.
        if (sections.contains("istekler")) {
            toolChips.add(makeChip("Ekibe istekler", false, new AssistantAction(this, (byte) 8)));
        }
        // Section keys without a label here, such as otomatik or istekler, are skipped in this
        // loop because their label lookup returns null.
        for (Object selected : sections) {
            String section = (String) selected;
            KeyValue[] sectionLabels = new KeyValue[7];
            sectionLabels[0] = new KeyValue("site", "Siteniz");
            sectionLabels[1] = new KeyValue("paylasim", "Asistanla paylaşılanlar");
            sectionLabels[2] = new KeyValue("kendi_site", "Kendi siteniz");
            sectionLabels[3] = new KeyValue("baglantilar", "Bağlantılar");
            sectionLabels[4] = new KeyValue("bolumler", "Bölümler");
            sectionLabels[5] = new KeyValue("kurallar", "Kurallarınız");
            sectionLabels[6] = new KeyValue("kayit", "Gönderim kaydı");
            String sectionLabel = (String) MapOps.mapOf(sectionLabels).get(section);
            if (sectionLabel != null) {
                toolChips.add(makeChip(sectionLabel, false, new ChipAction(this, section, (byte) 3)));
            }
        }
        ArrayList history = this.messages;
        if (!history.isEmpty()) {
            // Offered only when there is a conversation to clear.
            toolChips.add(makeChip("Yeni konuşma", false, new AssistantAction(this, (byte) 9)));
        }
        ViewGroup toolContainer = getChipContainer();
        View[] toolViews = (View[]) toolChips.toArray(new View[0]);
        toolContainer.addView(makeChipRow(Arrays.copyOf(toolViews, toolViews.length)));
        // The heading and cards appear only when at least one suggestion is pending.
        if (!this.suggestions.isEmpty()) {
            ViewGroup container = getChipContainer();
            TextView heading = AppUtils.makeLabel(this, "Onayınızı bekleyen öneriler", 15.0F, 0, true, 4);
            heading.setPadding(0, 12, 0, 8);
            container.addView(heading);
            for (Map suggestion : (List<Map>) this.suggestions) {
                getChipContainer().addView(buildSuggestionCard(suggestion));
            }
        }
        // Each draft gets an editable copy of its text (up to 1000 characters) with send and
        // cancel buttons; the send action receives the edited field, not the stored text.
        ArrayList drafts = new ArrayList<>();
        for (Object request : (Iterable) this.requests) {
            if (Checks.same(((Map) request).get("durum"), "taslak")) {
                drafts.add(request);
            }
        }
        int draftCount = drafts.size();
        for (int i = 0; i < draftCount; i++) {
            Map draft = (Map) drafts.get(i);
            ViewGroup container = getChipContainer();
            ViewGroup card = makeCard(-68665, -208051);
            card.addView(AppUtils.makeLabel(this, "Acme ekibine istek (taslak)", 14.0F, 0, true, 4));
            TextView draftText = new EditText(this);
            draftText.setText(String.valueOf(draft.get("metin")));
            draftText.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(1000)});
            card.addView(draftText);
            card.addView(makeButtonRow(makeButton("Ekibe gönder", Integer.valueOf(-16484265), new RowAction(this, draft, draftText, (byte) 4)),
                    makeButton("Vazgeç", null, new MapAction(this, draft, (byte) 4))));
            container.addView(card);
        }
        int messageCount = history.size();
        // User messages (role kullanici) use the filled colour and sit on the right with a 40dp
        // inset on the left; assistant messages are outlined and sit on the left with the inset on
        // the right.
        for (int i = 0; i < messageCount; i++) {
            ChatMessage message = (ChatMessage) history.get(i);
            ViewGroup container = getChipContainer();
            boolean isUser = Checks.same(message.rol, "kullanici");
            LinearLayout bubble = new LinearLayout(this);
            bubble.setOrientation(LinearLayout.VERTICAL);
            bubble.setPadding(28, 18, 28, 18);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(36.0F);
            gradientDrawable.setColor(isUser ? -16484265 : -1);
            if (!isUser) {
                gradientDrawable.setStroke(2, -1710101);
            }
            bubble.setBackground(gradientDrawable);
            TextView themedText = AppUtils.makeLabel(this, message.metin, 15.0F, isUser ? -1 : -15198181, false, 8);
            // Message text can be selected, so users can copy assistant answers.
            themedText.setTextIsSelectable(true);
            bubble.addView(themedText);
            Map row = message.gonderilen;
            // A note about what was sent to the assistant appears only on messages that carry
            // gonderilen.
            if (row != null) {
                bubble.addView(buildSentNote(row));
            }
            LinearLayout line = new LinearLayout(this);
            // END and START, so bubbles follow the layout direction.
            line.setGravity(isUser ? android.view.Gravity.END : android.view.Gravity.START);
            line.setPadding(isUser ? dp(40) : 0, 6, isUser ? 0 : dp(40), 6);
            line.addView(bubble, new LinearLayout.LayoutParams(-2, -2));
            container.addView(line);
        }
        if (this.waiting) {
            ViewGroup container = getChipContainer();
            TextView thinking = AppUtils.makeLabel(this, "Asistan düşünüyor…", 0.0F, -7829368, false, 10);
            thinking.setPadding(8, 8, 0, 8);
            container.addView(thinking);
        }
        // The scroll is posted to the view's queue, so it runs after the views added above are in
        // place.
        this.scrollView.post(new ScrollTask(this, (byte) 0));
    }

    /**
     * Starts one speech session, creating the recognizer on first use. It does nothing while a
     * session is running or the activity is finishing.
     */
    public final void startListening() {
        if (!this.listening && !isFinishing()) {
            SpeechRecognizer speechRecognizer = this.recognizer;
            if (speechRecognizer == null) {
                speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
                this.recognizer = speechRecognizer;
            }
            // The text already typed is handed to the listener so it can build on it rather than
            // replace it.
            String base = this.input.getText().toString();
            speechRecognizer.setRecognitionListener(new SpeechListener(this, base));
            // Asks for free-form Turkish recognition with partial results, so text can appear
            // while the user is still speaking.
            speechRecognizer.startListening(new Intent("android.speech.action.RECOGNIZE_SPEECH")
                    .putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                    .putExtra("android.speech.extra.LANGUAGE", "tr-TR")
                    .putExtra("android.speech.extra.PARTIAL_RESULTS", true));
            setListeningState(true);
            this.optionsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles a microphone tap: ignored while a reply is pending. When the record-audio permission
     * is already held it starts listening at once; otherwise it launches the permission request,
     * and the result is handled by the listener registered for that launcher.
     */
    public final void onMicClicked() {
        if (this.waiting) {
            return;
        }
        // 0 is the platform's granted result.
        if (Permissions.check(this, "android.permission.RECORD_AUDIO") == 0) {
            startListening();
            return;
        }
        this.permissionLauncher.launch("android.permission.RECORD_AUDIO");
    }

    /**
     * Shows or hides the attachment line and sets its text to the formatted attachments separated
     * by three spaces, followed by a ✕ mark.
     */
    public final void refreshExtraLine() {
        ArrayList pending = this.attachments;
        this.extraLine.setVisibility(pending.isEmpty() ? 8 : 0);
        this.extraLine.setText(ListOps.join(pending, "   ", new ItemFormatter((byte) 1), 30).concat("   ✕"));
    }

    /**
     * Sends the typed text plus any pending attachments to the assistant edge function and shows
     * the user message at once. The attachment list is copied before it is cleared, so the request
     * still carries the files.
     */
    public final void sendMessage(String text) {
        try {
            ArrayList pending = this.attachments;
            List sentAttachments = ListOps.toList(pending);
            String message = StringOps.trim(text).toString();
            // Blank text is allowed only when attachments exist, in which case a default "please
            // review this attachment" question is sent.
            if (message.length() == 0) {
                if (!sentAttachments.isEmpty()) {
                    message = "Bu eki inceler misin?";
                } else {
                    message = "";
                }
            }
            // Nothing is sent for empty input or while an earlier reply is pending, so only one
            // request is ever in flight.
            if (message.length() == 0 || this.waiting) {
                return;
            }
            // The stored user message adds a second line listing the attachments, so the history
            // shows what was attached.
            ChatMessage userMessage = new ChatMessage("kullanici",
                    message.concat(!sentAttachments.isEmpty()
                    ? "\n".concat(ListOps.join((Iterable) sentAttachments, " ", new ItemFormatter((byte) 2), 30)) : ""), null);
            ArrayList history = this.messages;
            history.add(userMessage);
            this.input.setText("");
            pending.clear();
            refreshExtraLine();
            // The conversation is stored before waiting is set and the panel redrawn, so the
            // stored copy already holds the new question.
            syncChatHistory();
            this.waiting = true;
            renderPanel();
            String firmaKod = firmaKod();
            JSONObject body = TextOps.jsonOf("firma", firmaKod);
            // The full history is sent, including the message just added, unlike toJsonArray,
            // which keeps the last 60.
            ArrayList messageJson = new ArrayList<>(Sizes.estimate(history));
            int size = history.size();
            for (int i = 0; i < size; i++) {
                ChatMessage item = (ChatMessage) history.get(i);
                messageJson.add(new JSONObject().put("rol", item.rol).put("metin", item.metin));
            }
            JSONObject withMessages = body.put("mesajlar", new JSONArray(messageJson));
            Iterable attachmentList = (Iterable) sentAttachments;
            ArrayList attachmentJson = new ArrayList<>(Sizes.estimate(attachmentList));
            // Each attachment sends its type, name and data; medya is added only when a media type
            // is known.
            for (Attachment attachment : (Iterable<Attachment>) attachmentList) {
                JSONObject attachmentObject = new JSONObject().put("tur", attachment.kind).put("ad", attachment.name)
                        .put("veri", attachment.data);
                String mediaType = attachment.mediaType;
                if (mediaType != null) {
                    attachmentObject.put("medya", mediaType);
                }
                attachmentJson.add(attachmentObject);
            }
            JSONObject request = withMessages.put("ekler", new JSONArray(attachmentJson));
            ApiTask result = EdgeFunctions.invoke("yz-asistan", request);
            // The firm code captured at send time travels with the callback, so the reply handler
            // receives the firm the question belonged to.
            FirmAction onReply = new FirmAction(this, firmaKod, (byte) 0);
            result.onComplete(new CallbackAdapter(onReply, (byte) 6));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the tappable note under a message that explains what was sent to the assistant. When
     * soruGizlenen is above zero it adds how many personal details were hidden from the question;
     * a value of zero adds nothing.
     */
    public final TextView buildSentNote(Map row) {
        int hidden = (int) AppUtils.toNumber(row.get("soruGizlenen"));
        TextView note = AppUtils.makeLabel(this,
                "▸ Asistana ne gönderildi?"
                .concat(hidden > 0 ? Helpers.wrapInt(hidden, " (sorunuzdan ", " kişisel bilgi gizlendi)") : ""), 12.0F,
                -7829368, false, 8);
        note.setPadding(0, 10, 0, 0);
        note.setOnClickListener(new ClickDispatcher(this, row, (byte) 1));
        return note;
    }

    /**
     * Sends the user's decision on one suggestion, with its id converted to a long. Success runs
     * the done action through CallbackDispatcher 0 on the UI executor; failure goes to an
     * ActivityListener.
     */
    public final void decideSuggestion(Map suggestion, String choice, Action done) {
        try {
            // The id is read through toNumber and cast to long, so a fractional value would be cut
            // off.
            JSONObject body = new JSONObject().put("oneri", (long) AppUtils.toNumber(suggestion.get("id"))).put("karar", choice);
            ApiTask result = ApiClient.call("yz_oneri_karari", body);
            ResultCallback onDone = new CallbackDispatcher(this, done, (byte) 0);
            result.onSuccess(MainExecutor.INSTANCE, onDone);
            result.onFailure(new AssistantCallbacks(this, (byte) 0));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds one rule row: the rule text weighted to fill the line, a suffix telling whether the
     * assistant or the platform team saved it, and a delete button that receives the action map
     * and the done callback.
     */
    public final LinearLayout buildActionRow(Map action, Action done) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        row.setPadding(0, 4, 0, 4);
        StringBuilder text = new StringBuilder().append(action.get("metin"));
        Object source = action.get("kaynak");
        Helpers.addWeighted(0, -2, 1.0F, row,
                AppUtils.makeLabel(this,
                text.append(Checks.same(source, "yz") ? " (asistan kaydetti)" : Checks.same(source, "admin") ? " (Acme)" : "")
                .toString(), 13.0F, 0, false, 12));
        row.addView(makeButton("Sil", Integer.valueOf(-4645860), new RowAction(this, action, done, (byte) 1)));
        return row;
    }

    /**
     * Records the microphone state and reflects it on the button. Its background is tinted only
     * when it is a GradientDrawable, as makeIconButton creates; the spoken description changes to
     * a stop hint while listening.
     */
    public final void setListeningState(boolean on) {
        this.listening = on;
        Drawable background = this.micButton.getBackground();
        GradientDrawable circle = background instanceof GradientDrawable ? (GradientDrawable) background : null;
        if (circle != null) {
            circle.setColor(on ? -4645860 : -1);
        }
        this.micButton.setContentDescription(on ? "Dinliyorum, durdurmak için basın" : "Mikrofon");
    }

    /**
     * Builds one approval card for a pending suggestion: a heading with the type label and id, a
     * type-specific body, an optional reason, and confirm and reject buttons. Unknown types get
     * only the heading, reason and default buttons.
     */
    public final LinearLayout buildSuggestionCard(Map suggestion) {
        String tur = String.valueOf(suggestion.get("tur"));
        Object rawData = suggestion.get("veri");
        // A missing or non-map veri is replaced by the shared empty map, so each case can read
        // keys without null checks.
        Map veri = rawData instanceof Map ? (Map) rawData : null;
        Map emptyMap = EmptyMapHolder.INSTANCE;
        if (veri == null) {
            veri = emptyMap;
        }
        long id = (long) AppUtils.toNumber(suggestion.get("id"));
        LinearLayout card = makeCard(-68665, -208051);
        String kindLabel = (String) this.suggestionLabels.get(tur);
        card.addView(makeHeading(new StringBuilder(kindLabel == null ? tur : kindLabel).append("  #").append(id)
                .toString(), 14.0F, -8899313, true));
        // These holders stay empty except for kuryeye_mesaj (the editable message) and
        // kanal_secimi (the risk checkbox); the confirm action reads whatever they hold.
        ValueRef kuryeMesaj = new ValueRef();
        ValueRef kanalKullandim = new ValueRef();
        switch (tur) {
            case "masa_plani": {
                // Sums the kisi values of all tables: three tables with 4, 4 and 2 seats give
                // "Bahçe: 3 masa (10 kişilik)", followed by the shape count when positive and a
                // warning when temizle is TRUE.
                ArrayList tables = AppUtils.toMapList(veri.get("masalar"));
                StringBuilder text = new StringBuilder().append(veri.get("alan")).append(": ")
                        .append(tables.size()).append(" masa (");
                int seats = 0;
                int size = tables.size();
                for (int i = 0; i < size; i++) {
                    seats += (int) AppUtils.toNumber(((Map) tables.get(i)).get("kisi"));
                }
                text.append(seats).append(" kişilik)");
                int shapes = AppUtils.toMapList(veri.get("nesneler")).size();
                card.addView(AppUtils.makeLabel(this,
                        text.append(shapes > 0 ? Helpers.wrapInt(shapes, ", ", " şekil") : "")
                        .append(Checks.same(veri.get("temizle"), Boolean.TRUE) ? " · alandaki eski plan silinir" : "")
                        .toString(), 0.0F, 0, false, 14));
                break;
            }
            // The fit score is truncated to a whole percentage.
            case "otomatik_ac":
                card.addView(AppUtils.makeLabel(this,
                        "Alışkanlığınızla uyum %" + (int) AppUtils.toNumber(veri.get("uyum")), 0.0F, 0, false, 14));
                break;
            // Shows the per-courier package limit from maxPaketSayisi.
            case "atama_kurali":
                card.addView(AppUtils.makeLabel(this,
                        Helpers.appendIntAndString(new StringBuilder("Kurye başına en çok "),
                        (int) AppUtils.toNumber(veri.get("maxPaketSayisi")), " paket"), 0.0F, 0, false, 14));
                break;
            // Days are joined with commas, with a missing or non-list gunler treated as empty,
            // followed by the time range and the courier count.
            case "ilan": {
                Object days = veri.get("gunler");
                List dayList = days instanceof List ? (List) days : null;
                card.addView(AppUtils.makeLabel(this,
                        Helpers.appendIntAndString(new StringBuilder(ListOps.join((Iterable) (dayList == null
                        ? EmptyList.INSTANCE : dayList), ", ", null, 62)).append(" · ")
                        .append(veri.get("baslangic")).append('–').append(veri.get("bitis")).append(" · "),
                        (int) AppUtils.toNumber(veri.get("adet")), " kurye"), 0.0F, 0, false, 14));
                break;
            }
            // Summarises the sales-channel choice: the level label or raw seviye, the open
            // channels, the named platforms, a warning about platform contracts and any notes.
            case "kanal_secimi": {
                Map levelText = MapOps.mapOf(new KeyValue("bagimsiz", "Bağımsız (hepsi açık)"),
                        new KeyValue("platforma_bagli", "Platforma bağlı (yalnız API / webhook)"),
                        new KeyValue("ozel", "Özel"));
                LinkedHashMap channelsText = MapOps.linkedMapOf(new KeyValue("site", "site"), new KeyValue("urunler", "ürün listesi"),
                        new KeyValue("whatsapp", "WhatsApp"), new KeyValue("api", "Paket API"), new KeyValue("webhook", "webhook"));
                Object channelsValue = veri.get("kanallar");
                Map channels = channelsValue instanceof Map ? (Map) channelsValue : null;
                if (channels == null) {
                    channels = emptyMap;
                }
                ArrayList platformNames = AppUtils.toMapList(veri.get("platformlar"));
                Object levelName = (String) levelText.get(veri.get("seviye"));
                StringBuilder text = new StringBuilder().append(levelName == null ? veri.get("seviye") : levelName)
                        .append(" · açık: ");
                // Channels are listed in the fixed order of channelsText and only when their value
                // is exactly TRUE; when none are open the text reads "yok".
                LinkedHashMap openChannels = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) channelsText.entrySet()) {
                    if (Checks.same(channels.get(entry.getKey()), Boolean.TRUE)) {
                        openChannels.put(entry.getKey(), entry.getValue());
                    }
                }
                String openText = ListOps.join((Iterable) openChannels.values(), ", ", null, 62);
                card.addView(AppUtils.makeLabel(this,
                        text.append(openText.length() == 0 ? "yok" : openText)
                        .append(!platformNames.isEmpty()
                        ? " · platformlar: ".concat(ListOps.join(platformNames, ", ", new ItemFormatter((byte) 4), 30)) : "").toString(),
                        0.0F, 0, false, 14));
                String notes = Helpers.addViewThenString(card,
                        AppUtils.makeLabel(this,
                        "Önemli: Büyük yemek platformlarıyla yaptığınız anlaşma kendi sitenizden ya da WhatsApp'tan sipariş almanızı kısıtlayabilir; kesin kural sözleşmenizdedir.",
                        12.0F, -9342598, false, 8), veri, "notlar");
                if (notes != null) {
                    card.addView(AppUtils.makeLabel(this, "Cevaplarınız: ".concat(notes), 12.0F, -9342598, false, 8));
                }
                // A risk checkbox is added only when platforms are named and the level is not
                // platforma_bagli. It is stored in the holder so the confirm action can check it.
                if (!Checks.same(veri.get("seviye"), "platforma_bagli") && !platformNames.isEmpty()) {
                    TextView riskBox = new CheckBox(this);
                    riskBox.setText("Anlaşmanın iptal edilme riskini göze alıyorum");
                    kanalKullandim.value = riskBox;
                    card.addView(riskBox);
                }
                break;
            }
            // Builds "kategori · tutar (KDV …) · tarih · firma · No belgeNo · notu". Each
            // appendThenString call appends the previous piece and fetches the next field, so a
            // missing field leaves its piece out without breaking the chain.
            case "gider": {
                StringBuilder text = new StringBuilder();
                text.append(veri.get("kategori"));
                text.append(" · ");
                text.append(AppUtils.formatMoney(veri.get("tutar")));
                Object vat = veri.get("kdv");
                String date = Helpers.appendThenString(text, vat != null ? " (KDV " + AppUtils.formatMoney(vat) + ")" : "", veri, "tarih");
                String company = Helpers.appendThenString(text, date != null ? " · ".concat(date) : "", veri, "firma");
                String documentNo = Helpers.appendThenString(text, company != null ? " · ".concat(company) : "", veri, "belgeNo");
                String note = Helpers.appendThenString(text, documentNo != null ? " · No ".concat(documentNo) : "", veri, "notu");
                card.addView(AppUtils.makeLabel(this, text.append(note != null ? " · ".concat(note) : "").toString(), 0.0F,
                        0, false, 14));
                break;
            }
            // One line per site change, chosen by islem: price change with an optional old price,
            // discount with an optional period, discount removal, addition with a price, and for
            // any other value, unpublishing.
            case "dis_site": {
                ArrayList changes = AppUtils.toMapList(veri.get("degisiklikler"));
                int size = changes.size();
                for (int i = 0; i < size; i++) {
                    Map change = (Map) changes.get(i);
                    StringBuilder text = new StringBuilder().append(change.get("ad")).append(": ");
                    Object operation = change.get("islem");
                    String description;
                    if (Checks.same(operation, "fiyat")) {
                        StringBuilder priceText = new StringBuilder("fiyatı ");
                        Object oldPrice = change.get("eskiFiyat");
                        priceText.append(oldPrice != null ? AppUtils.formatMoney(oldPrice).concat(" → ") : "");
                        Object price = change.get("fiyat");
                        description = priceText.append(price != null ? AppUtils.formatMoney(price) : "-").toString();
                    } else if (Checks.same(operation, "indirim")) {
                        StringBuilder campaignText = new StringBuilder("kampanya: ");
                        Object discounted = change.get("indirimliFiyat");
                        campaignText.append(discounted != null ? AppUtils.formatMoney(discounted) : "-");
                        String period;
                        // The period appears only when a start or an end exists; a missing side is
                        // shown as "…", as in "(… – 2 Mart)".
                        if (change.get("baslangic") == null && change.get("bitis") == null) {
                            period = "";
                        } else {
                            StringBuilder periodText = new StringBuilder(" (");
                            Object start = change.get("baslangic");
                            if (start == null) {
                                start = "…";
                            }
                            periodText.append(start).append(" – ");
                            Object end = change.get("bitis");
                            if (end == null) {
                                end = "…";
                            }
                            period = periodText.append(end).append(')').toString();
                        }
                        description = campaignText.append(period).toString();
                    } else if (Checks.same(operation, "indirim_kaldir")) {
                        description = "kampanyayı kaldır";
                    } else if (Checks.same(operation, "ekle")) {
                        Object price = change.get("fiyat");
                        description = Helpers.appendAndClose(new StringBuilder("siteye ekle ("),
                                price != null ? AppUtils.formatMoney(price) : "-", ')');
                    } else {
                        description = "yayından kaldır (taslağa al)";
                    }
                    card.addView(AppUtils.makeLabel(this, text.append(description).toString(), 13.0F, 0, false, 12));
                }
                // The first dis_site card requests the own-site info, at most once. Once it has
                // loaded and is not empty, the card explains whether approval applies directly
                // and, when an address exists, adds a link to the site.
                Map site = this.ownSite;
                if (site == null && !this.ownSiteRequested) {
                    this.ownSiteRequested = true;
                    postRequest("kendi_sitem", new JSONObject(), new AssistantCallback(this, (byte) 8));
                } else if (site != null && !site.isEmpty()) {
                    String address = Helpers.addViewThenString(card,
                            AppUtils.makeLabel(this,
                            Checks.same(site.get("bagli"), Boolean.TRUE)
                            ? "Onaylarsanız sitenize hemen uygulanır."
                            : "Siteniz bağlı değil: sitenize gidip bunları değiştirin, sonra \"Yaptım\"a basın.",
                            12.0F, -9342598, false, 8), site, "adres");
                    if (address != null) {
                        TextView link = AppUtils.makeLabel(this, "Sitenize git ›", 13.0F, -14856488, false, 8);
                        link.setOnClickListener(new LinkClickListener(link, this, address, (byte) 1));
                        card.addView(link);
                    }
                }
                break;
            }
            // Shows the section, per-person capacity and minimum staff, then one line per time
            // factor. A null carpanlar adds no factor lines, while an empty list adds a notice
            // that all factors are removed.
            case "yogunluk_ayari": {
                String teamName = (String) this.teamLabels.get(veri.get("bolum"));
                StringBuilder text = new StringBuilder(teamName == null ? String.valueOf(veri.get("bolum")) : teamName);
                Object capacity = veri.get("kapasite");
                text.append(capacity != null ? " · kişi başı kapasite " + (int) AppUtils.toNumber(capacity) : "");
                Object minimum = veri.get("enAz");
                card.addView(AppUtils.makeLabel(this,
                        text.append(minimum != null ? " · en az " + (int) AppUtils.toNumber(minimum) : "").toString(), 0.0F, 0,
                        true, 6));
                Object factorsValue = veri.get("carpanlar");
                List factors = factorsValue instanceof List ? (List) factorsValue : null;
                if (factors != null) {
                    if (factors.isEmpty()) {
                        card.addView(AppUtils.makeLabel(this, "Bütün çarpanlar kaldırılır", 13.0F, 0, false, 12));
                    }
                    ArrayList factorMaps = new ArrayList<>();
                    // Items that are not maps are skipped.
                    for (Object item : (Iterable) factors) {
                        Map factorMap = item instanceof Map ? (Map) item : null;
                        if (factorMap != null) {
                            factorMaps.add(factorMap);
                        }
                    }
                    int size = factorMaps.size();
                    for (int i = 0; i < size; i++) {
                        Map factor = (Map) factorMaps.get(i);
                        StringBuilder line = new StringBuilder("×");
                        line.append(factor.get("carpan"));
                        line.append(" · ");
                        Object day = factor.get("gun");
                        String dayName;
                        // A factor of 1.5 with gun 5, bas 18 and bit 22 prints "×1.5 · Cum
                        // 18:00–22:00". A missing or out-of-range gun prints "her gün".
                        if (day == null || (dayName = (String) ListOps.getOrNull((int) AppUtils.toNumber(day) - 1, this.dayNames)) == null) {
                            dayName = "her gün";
                        }
                        line.append(dayName);
                        line.append(' ');
                        line.append((int) AppUtils.toNumber(factor.get("bas")));
                        line.append(":00–");
                        line.append((int) AppUtils.toNumber(factor.get("bit")));
                        line.append(":00");
                        String reason = AppUtils.textOrNull(factor.get("neden"));
                        String until = Helpers.appendThenString(line, reason != null ? " · ".concat(reason) : "", factor, "bitis");
                        card.addView(AppUtils.makeLabel(this,
                                line.append(until != null ? Helpers.concat3(" · ", until, " tarihine kadar") : "")
                                .toString(), 13.0F, 0, false, 12));
                    }
                }
                break;
            }
            // Shows an editable copy of the proposed courier message, capped at 300 characters.
            // The holder keeps the field so the confirm action sends the edited text.
            case "kuryeye_mesaj": {
                card.addView(AppUtils.makeLabel(this,
                        Helpers.appendValueAndString(veri, "kuryeNo", new StringBuilder("Kurye No "),
                        "'a gidecek mesaj (gönderilmeden önce düzeltebilirsiniz):"), 13.0F, 0, false,
                        12));
                TextView messageField = new EditText(this);
                Object messageValue = veri.get("metin");
                String initialText;
                if (messageValue == null || (initialText = messageValue.toString()) == null) {
                    initialText = "";
                }
                messageField.setText(initialText);
                messageField.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(300)});
                kuryeMesaj.value = messageField;
                card.addView(messageField);
                break;
            }
            // Shows the courier, day and proposed hours, or "izin" when izin is TRUE, followed by
            // the current shift in parentheses.
            case "mesai_programi": {
                StringBuilder text = new StringBuilder("Kurye No ").append(veri.get("kuryeNo"))
                        .append(" · ").append(veri.get("gun")).append(": ")
                        .append(!Checks.same(veri.get("izin"), Boolean.TRUE)
                        ? veri.get("baslangic") + "–" + veri.get("bitis") : "izin").append(" (şu an: ");
                String currentShift = (String) this.currentShifts.get(id);
                card.addView(AppUtils.makeLabel(this, Helpers.appendAndClose(text, currentShift == null ? "…" : currentShift, ')'), 0.0F, 0, false, 14));
                break;
            }
            // Shows the row count, the import target (ürün or paket, with table accounts for any
            // other value) and the file name, then previews up to 20 rows with at most 6 fields
            // each.
            case "ice_aktarim": {
                ArrayList rows = AppUtils.toMapList(veri.get("satirlar"));
                StringBuilder text = new StringBuilder();
                text.append(rows.size());
                text.append(" satır · ");
                Object target = veri.get("tur");
                String fileName = Helpers.appendThenString(text,
                        Checks.same(target, "urunler") ? "ürün listesine"
                        : Checks.same(target, "paketler") ? "paket geçmişine" : "masa hesaplarına", veri,
                        "dosya");
                card.addView(AppUtils.makeLabel(this, text.append(fileName != null ? " · ".concat(fileName) : "").toString(), 0.0F,
                        0, false, 14));
                for (Map row : (List<Map>) ListOps.take(rows, 20)) {
                    card.addView(AppUtils.makeLabel(this,
                            ListOps.join((Iterable) ListOps.take(row.entrySet(), 6), " · ", new ItemFormatter((byte) 3), 30), 12.0F,
                            -9342598, false, 8));
                }
                // With 25 rows, 20 are previewed and this line reads "… ve 5 satır daha".
                if (rows.size() > 20) {
                    card.addView(AppUtils.makeLabel(this, "… ve " + (rows.size() - 20) + " satır daha", 12.0F,
                            -9342598, false, 8));
                }
                break;
            }
            // Shows the complaint text in quotes, then the channel, customer, phone, order number
            // and products. When a phone exists, a link is added that opens a chat with that
            // number.
            case "sikayet": {
                card.addView(AppUtils.makeLabel(this, "\"" + veri.get("metin") + "\"", 0.0F, 0, false, 14));
                Object channelName = (String) MapOps.mapOf(new KeyValue("whatsapp", "WhatsApp"), new KeyValue("telefon", "Telefon"),
                        new KeyValue("site", "Site"), new KeyValue("mahalle", "Acme")).get(veri.get("kanal"));
                Object channel = channelName == null ? veri.get("kanal") : channelName;
                StringBuilder text = new StringBuilder();
                text.append(channel);
                String customer = AppUtils.textOrNull(veri.get("musteri"));
                String phoneNumber = Helpers.appendThenString(text, customer != null ? " · ".concat(customer) : "", veri, "telefon");
                // The phone is printed with a leading "+", so it is expected without one in veri.
                text.append(phoneNumber != null ? " · +".concat(phoneNumber) : "");
                Object order = veri.get("siparis");
                String products = Helpers.appendThenString(text, order != null ? " · sipariş " + (long) AppUtils.toNumber(order) : "", veri,
                        "urunler");
                String phone = Helpers.addViewThenString(card,
                        AppUtils.makeLabel(this, text.append(products != null ? Helpers.concatWithChar(" (", products, ')') : "").toString(), 13.0F,
                        -9342598, false, 8), veri, "telefon");
                if (phone != null) {
                    TextView link = AppUtils.makeLabel(this, "WhatsApp'ta aç ›", 13.0F, -14856488, false, 8);
                    link.setOnClickListener(new LinkClickListener(link, this, phone, (byte) 0));
                    card.addView(link);
                }
                break;
            }
            default:
                break;
        }
        // The server's reasoning, when present, appears under every card type.
        String reason = AppUtils.textOrNull(suggestion.get("gerekce"));
        if (reason != null) {
            card.addView(AppUtils.makeLabel(this, "Gerekçe: ".concat(reason), 13.0F, -9342598, false, 8));
        }
        // Confirm wording depends on the type; every type without a listed case uses the generic
        // "approve and apply" label.
        String confirmLabel;
        switch (tur) {
            case "ilan":
                confirmLabel = "Onayla, ilan formunu aç";
                break;
            case "kanal_secimi":
                confirmLabel = "Onayla ve kaydet";
                break;
            case "dis_site": {
                Map site = this.ownSite;
                confirmLabel = (site != null ? Checks.same(site.get("bagli"), Boolean.TRUE) : false) ? "Onayla, siteme uygula"
                        : "Yaptım";
                break;
            }
            case "kuryeye_mesaj":
                confirmLabel = "Onayla ve gönder";
                break;
            case "sikayet":
                confirmLabel = "Eksiği gönder";
                break;
            default:
                confirmLabel = "Onayla ve uygula";
                break;
        }
        // The confirm action gets both holders, so it can read the edited message or the risk
        // checkbox. Complaints get a "no action needed" button in place of reject.
        card.addView(makeButtonRow(makeButton(confirmLabel, Integer.valueOf(-16484265), new ActionTask3(kanalKullandim, this, suggestion, kuryeMesaj)),
                makeButton(tur.equals("sikayet") ? "İşlem gerekmez" : "Reddet", null, new MapAction(this, suggestion, (byte) 3))));
        return card;
    }

    /**
     * Releases the subscription, the recognizer and the text-to-speech engine before the activity
     * is torn down; each is skipped when it was never created.
     */
    @Override
    public final void onDestroy() {
        ActionTask current = this.subscription;
        if (current != null) {
            current.stop();
        }
        this.subscription = null;
        SpeechRecognizer speechRecognizer = this.recognizer;
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        TextToSpeech textToSpeech = this.tts;
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    public final void loadSuggestions() {
        try {
            // Timestamps are formatted in UTC with a literal Z, so the filter value matches the
            // server's UTC times.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", AppUtils.LOCALE);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Only suggestions from the last 30 days
            String since = format.format(new Date(System.currentTimeMillis() - 2592000000L));
            String firmaKod = firmaKod();
            // Selects pending (durum bekliyor) suggestions of this firm created since the cutoff,
            // oldest first; the firm code and the date are URL-encoded into the query.
            String query = "yz_oneriler?select=id,tur,veri,gerekce,olusturma&firma_kod=eq."
                    + URLEncoder.encode(firmaKod, "UTF-8") + "&durum=eq.bekliyor&olusturma=gte."
                    + URLEncoder.encode(since, "UTF-8") + "&order=olusturma";
            TaskSource source = new TaskSource();
            // The query runs on the remote database executor and completes the TaskSource's task.
            // The completion handler receives the firm code captured here, so it can tell which
            // firm the result belongs to.
            RemoteDb.EXECUTOR.execute(new QueryTask(query, source, (byte) 12));
            ApiTask result = source.task;
            result.onComplete(new FirmResult(this, firmaKod, (byte) 2));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void loadAutoStatus() {
        // Requests the auto-mode status; the result is handled by AssistantCallback.
        postRequest("otomatik_durumum", new JSONObject(), new AssistantCallback(this, (byte) 4));
    }

    /**
     * Opens the screen, dialog or remote list for one section key; an unknown key does nothing.
     */
    public final void openSection(String section) {
        try {
            switch (section) {
                case "kendi_site":
                    openPanel("/panel/site");
                    return;
                case "baglantilar":
                    startActivity(new Intent(this, AyarlarActivity.class).putExtra("firmaKodu", firmaKod())
                            .putExtra("baslik", "Ayarlar").putExtra("sekme", "baglantilar"));
                    return;
                case "site":
                    startActivity(new Intent(this, SiteActivity.class).putExtra("firmaKodu", firmaKod())
                            .putExtra("baslik", "Siteniz"));
                    return;
                case "kayit": {
                    // Loads the 50 newest assistant log entries for this firm, newest first, with
                    // the question, the tools, the hidden counts and the cost.
                    String query = "yz_kayitlari?select=id,zaman,soru,araclar,soru_gizlenen,arac_gizlenen,maliyet&kod=eq."
                            + URLEncoder.encode(firmaKod(), "UTF-8") + "&order=zaman.desc&limit=50";
                    TaskSource source = new TaskSource();
                    RemoteDb.EXECUTOR.execute(new QueryTask(query, source, (byte) 12));
                    ApiTask result = source.task;
                    AssistantCallbacks onLoaded = new AssistantCallbacks(this, (byte) 5);
                    result.onSuccess(MainExecutor.INSTANCE, onLoaded);
                    result.onFailure(new AssistantCallbacks(this, (byte) 6));
                    return;
                }
                case "paylasim": {
                    // The sharing dialog needs the paylasim map from the loaded status; without it
                    // a toast is shown and no dialog opens.
                    Map current = this.status;
                    Object shareValue = current != null ? current.get("paylasim") : null;
                    Map share = shareValue instanceof Map ? (Map) shareValue : null;
                    if (share == null) {
                        showToast("Paylaşım ayarı okunamadı.");
                        return;
                    }
                    LinearLayout layout = new LinearLayout(this);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setPadding(48, 16, 48, 16);
                    CheckBox[] boxes = new CheckBox[3];
                    CheckBox amountsBox = new CheckBox(this);
                    boxes[0] = amountsBox;
                    amountsBox.setText("Sipariş tutarları");
                    Object amounts = share.get("tutarlar");
                    Boolean yes = Boolean.TRUE;
                    amountsBox.setChecked(Checks.same(amounts, yes));
                    CheckBox earningsBox = new CheckBox(this);
                    boxes[1] = earningsBox;
                    earningsBox.setText("Hakediş / kurye maliyeti");
                    earningsBox.setChecked(Checks.same(share.get("hakedis"), yes));
                    CheckBox developmentBox = new CheckBox(this);
                    boxes[2] = developmentBox;
                    developmentBox.setText("Geliştirme için Acme ile paylaş");
                    // Unlike the first two boxes, which are checked only when their value is TRUE,
                    // this one is checked unless gelistirme is exactly FALSE, so a missing value
                    // counts as agreed.
                    developmentBox.setChecked(!Checks.same(share.get("gelistirme"), Boolean.FALSE));
                    // One toggle action serves the amounts and earnings boxes; each listener
                    // passes a different tag, and both boxes and the share map are given to the
                    // action. The development box has its own click handler.
                    ActionTask3 onToggle = new ActionTask3(this, amountsBox, earningsBox, share, (byte) 1);
                    amountsBox.setOnClickListener(new CheckClickListener(onToggle, (byte) 0));
                    earningsBox.setOnClickListener(new CheckClickListener(onToggle, (byte) 1));
                    developmentBox.setOnClickListener(new ClickDispatcher(developmentBox, this, (byte) 2));
                    for (CheckBox checkBox : (List<CheckBox>) ArrayOps.listOf(boxes)) {
                        layout.addView(checkBox);
                    }
                    new AlertDialog.Builder(this).setTitle("Asistanla paylaşılanlar").setView(layout)
                            .setPositiveButton("Kapat", null).show();
                    return;
                }
                case "kurallar":
                    postRequest("yz_firma_kurallari", new JSONObject(), new AssistantCallback(this, (byte) 6));
                    return;
                case "bolumler":
                    postRequest("bolumlerim", new JSONObject(), new AssistantCallback(this, (byte) 12));
                    return;
                default:
                    break;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reloads everything for the current firm. It first clears the loaded state so nothing from
     * the previous firm is shown, then starts the status, auto-mode, suggestion, request and
     * chat-history loads, replaces the realtime subscription and draws the empty panel at once.
     */
    public final void reloadAll() {
        try {
            this.status = null;
            this.level = null;
            this.autoModeState = null;
            // Both lists are set to the shared empty list, so the panel shows no suggestion or
            // request cards until the new results arrive.
            this.requests = this.suggestions = EmptyList.INSTANCE;
            this.panelLoaded = false;
            this.ownSite = null;
            this.ownSiteRequested = false;
            JSONObject body = new JSONObject().put("firma", firmaKod());
            ApiTask result = EdgeFunctions.invoke("yz-asistan", body);
            AssistantCallback onStatus = new AssistantCallback(this, (byte) 3);
            result.onComplete(new CallbackAdapter(onStatus, (byte) 5));
            loadAutoStatus();
            loadSuggestions();
            postRequest("yz_isteklerim", new JSONObject(), new AssistantCallback(this, (byte) 5));
            // Chat storage is switched off and the last stored text is cleared before the history
            // is loaded again, so syncChatHistory cannot write the old conversation for the new
            // firm.
            this.chatSynced = false;
            this.lastSyncedJson = "";
            loadChatHistory();
            ActionTask current = this.subscription;
            if (current != null) {
                current.stop();
            }
            // Subscribes to the "yz" channel for the current firm; each event runs the UiAction
            // bound to this activity.
            this.subscription = LiveUpdates.subscribe(firmaKod(), SetOps.setOfOne("yz"), new AssistantAction(this, (byte) 1));
            // Drawn right away with the cleared state; the callbacks above fill in the data as it
            // arrives.
            renderPanel();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the shift schedule of one courier from the node firmalar/<firm
     * code>/kuryeler/<courierNo>/mesaiProgrami and passes the result to the given handler through
     * ScheduleCallback.
     */
    public final void loadStaffSchedule(Callback3 callback, String courierNo) {
        ArrayList segments = PathSegments.of("firmalar");
        ArrayList path = CollectionUtils.plus(EmptyList.INSTANCE, segments);
        new Api(path, null).child(firmaKod()).child("kuryeler").child(courierNo).child("mesaiProgrami")
                .read(new ScheduleCallback(this, callback, (byte) 0));
    }

    /**
     * Asks the assistant function to try another provider for this firm; the body's saglayiciDene
     * key carries the firm code. The completed result goes to the given callback through the
     * wrapped adapters.
     */
    public final void tryOtherProvider(Callback3 callback) {
        try {
            JSONObject body = new JSONObject().put("saglayiciDene", firmaKod());
            ApiTask result = EdgeFunctions.invoke("yz-asistan", body);
            ChannelListLoader onResult = new ChannelListLoader(this, callback, (byte) 6);
            result.onComplete(new CallbackAdapter(onResult, (byte) 4));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends a level change only when the level is known and differs from the chosen one, so
     * tapping the selected chip or tapping before the status loads sends nothing. The callback
     * receives the new level.
     */
    public final void changeAutoLevel(String level) {
        if (!Checks.same(level, this.level) && this.level != null) {
            postFirmaRequest("otomatik_seviye", Helpers.jsonPair("seviye", level), new FirmAction(this, level, (byte) 1));
        }
    }

    @Override
    public final String getScreenTitle() {
        return title;
    }

    /**
     * Loads the stored conversation for the current firm. Both the success and the failure handler
     * get the firm code captured here, so a result that arrives after a firm switch can be told
     * apart.
     */
    public final void loadChatHistory() {
        try {
            String firmaKod = firmaKod();
            JSONObject body = new JSONObject().put("f", firmaKod);
            ApiTask result = ApiClient.call("yz_sohbetim", body);
            FirmResult onLoaded = new FirmResult(this, firmaKod, (byte) 0);
            result.onSuccess(MainExecutor.INSTANCE, onLoaded);
            result.onFailure(new FirmResult(this, firmaKod));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores the last 60 messages when chat storage is enabled (chatSynced). The JSON text is
     * compared with the last stored text, so repeated calls without changes send nothing.
     */
    public final void syncChatHistory() {
        try {
            if (this.chatSynced) {
                JSONArray array = toJsonArray(this.messages);
                // Only writes when the conversation really changed
                if (!Checks.same(array.toString(), this.lastSyncedJson)) {
                    // The text is recorded before the call, so a failed write is not retried until
                    // the conversation changes again.
                    this.lastSyncedJson = array.toString();
                    JSONObject body = new JSONObject().put("f", firmaKod()).put("mesajlar", array);
                    // The write's result is not observed, so a failure stays silent.
                    ApiClient.call("yz_sohbet_yaz", body);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable, including checked ones, without declaring it, because generics erase
     * the cast to T. It never returns; the RuntimeException return type only lets callers write
     * "throw sneakyThrow(t)" to satisfy the compiler's flow checks.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
