/*
 * Packs many small deferred actions into one Task. A constructor records a kind byte and up to
 * four objects. Later, run() switches on kind, casts the stored objects back to the types that
 * branch expects and performs the action. Most branches build an org.json payload from view state
 * and hand it, with a follow-up callback, to an activity helper or API client; others open
 * dialogs, start screens or upload a photo. Kinds 24 to 28 live in private helpers that read the
 * same fields, and any Throwable leaves run() through rethrow.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.FirmalarActivity;
import com.ixnolia.yonetici.HaritaCizimActivity;
import com.ixnolia.yonetici.HavuzBolgeleriActivity;
import com.ixnolia.yonetici.KiralamaActivity;
import com.ixnolia.yonetici.KuryeDetayActivity;
import com.ixnolia.yonetici.MasalarActivity;
import com.ixnolia.yonetici.MuhasebeActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.PerformansActivity;
import com.ixnolia.yonetici.RezerveActivity;
import com.ixnolia.yonetici.SiparisKasasiActivity;
import com.ixnolia.yonetici.SiparislerActivity;
import com.ixnolia.yonetici.SiteActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Which of arg1 to arg4 holds what depends entirely on kind, and the slot order differs between
 * constructors. A new caller must match the casts in the branch for its kind, or run() fails with
 * ClassCastException.
 */
public final class ActionTask3 implements Action {
    /**
     * Branch selector for run(): values 0 to 28 have their own branches, and any other value
     * reaches the photo-upload default branch.
     */
    public final byte kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * Generic constructor that stores the activity in arg1, first in arg2, the TextView in arg3
     * and second in arg4; the caller supplies kind.
     */
    public ActionTask3(AsistanActivity activity, Object first, TextView textView, Object second, byte kind) {
        this.kind = kind;
        this.arg1 = activity;
        this.arg2 = first;
        this.arg3 = textView;
        this.arg4 = second;
    }

    /**
     * Generic constructor with a rotated layout: third goes to arg1, first to arg2, second to arg3
     * and fourth to arg4. This matches branches that read their main object from arg2 or arg3.
     */
    public ActionTask3(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.arg2 = first;
        this.arg3 = second;
        this.arg1 = third;
        this.arg4 = fourth;
    }

    /**
     * Same slot layout as the rotated constructor, but the map is typed explicitly and stored in
     * arg4.
     */
    public ActionTask3(Object first, Object second, Map map, Object third, byte kind) {
        this.kind = kind;
        this.arg2 = first;
        this.arg3 = second;
        this.arg4 = map;
        this.arg1 = third;
    }

    @Override
    public final Object run() {
        // Every exception thrown inside the switch is caught below and rethrown unchanged. That
        // includes JSONException from the org.json put calls and ClassCastException from a
        // mismatched slot.
        try {
            // Shared return value of every branch except the oversized-photo path, which returns
            // null.
            Object result = kotlin.Unit.INSTANCE;
            List emptyList = EmptyList.INSTANCE;
            // Empty-text fallback for missing notes and file names. The courier message path and
            // the quota path in kind 3 reassign defaultText with their own text.
            String defaultText = "";
            Object defaultValue = defaultText;
            switch (this.kind) {
                // Approves an assistant suggestion map s: its "tur" picks the action, "veri"
                // supplies the fields, and "id" is the suggestion number sent as "oneri".
                case 0: {
                    ValueRef checkBoxHolder = (ValueRef) this.arg2;
                    AsistanActivity activity = (AsistanActivity) this.arg1;
                    Map s = (Map) this.arg4;
                    ValueRef holder = (ValueRef) this.arg3;
                    int i = AsistanActivity.ZERO;
                    CheckBox checkBox = (CheckBox) checkBoxHolder.value;
                    // Approval stops while a risk checkbox exists and is unticked. A null checkbox
                    // means the dialog had none, and approval goes ahead.
                    if (checkBox != null && !checkBox.isChecked()) {
                        activity.showToast("Önce riski göze aldığınızı işaretleyin.");
                        return result;
                    }
                    // Ignores a second approval while one is still in flight; awaitingReply is set
                    // to true below, before any dispatch.
                    if (activity.awaitingReply) {
                        return result;
                    }
                    EditText editText = (EditText) holder.value;
                    Editable editable;
                    // Text typed in the dialog, or null when there was no input view or no text;
                    // only the courier message path reads it.
                    String typedText = (editText == null || (editable = editText.getText()) == null) ? null : editable.toString();
                    String type = String.valueOf(s.get("tur"));
                    Object veri = s.get("veri");
                    // A "veri" that is missing or is not a Map is replaced by EmptyMapHolder.INSTANCE, so the lookups
                    // below run against that instead of failing on null.
                    Map fields = veri instanceof Map ? (Map) veri : null;
                    if (fields == null) {
                        fields = EmptyMapHolder.INSTANCE;
                    }
                    long number = (long) AppUtils.toNumber(s.get("id"));
                    // Set before dispatch so duplicate taps are ignored. Only the "araci" route
                    // path and the empty-message path below reset it; every other path leaves it
                    // set when run() returns.
                    activity.awaitingReply = true;
                    // dispatch on the suggestion type
                    switch (type.hashCode()) {
                        case -1894772029:
                            if (type.equals("masa_plani")) {
                                // The table-plan suggestion is applied by its number as "oneri";
                                // Helpers.appendValueAndString builds the confirmation text from the "alan" field.
                                AsistanActivity.postSuggestionAction(activity, s, "masa_plani_uygula", new JSONObject().put("oneri", number), Helpers.appendValueAndString(fields, "alan", new StringBuilder(), " planı uygulandı (Masalar)."), false);
                                return result;
                            } else {
                                break;
                            }
                        case -1675275223:
                            if (type.equals("otomatik_ac")) {
                                // Sets the firm's firmalar/<firmaId>/paketDuzeni setting to
                                // "otomatik" through a single-entry settings map.
                                activity.savePaths(Collections.singletonMap("firmalar/" + activity.getFirmaId() + "/paketDuzeni", "otomatik"), new ActionCallback(activity, s, (byte) 5));
                                return result;
                            } else {
                                break;
                            }
                        case -840541549:
                            if (type.equals("atama_kurali")) {
                                // Writes the suggested maxPaketSayisi under the firm's settings
                                // path; the field goes through toNumber and an int cast before
                                // saving.
                                activity.savePaths(Collections.singletonMap("firmalar/" + activity.getFirmaId() + "/maxPaketSayisi", Integer.valueOf((int) AppUtils.toNumber(fields.get("maxPaketSayisi")))), new SaveCallback(activity, s, fields, (byte) 2));
                                return result;
                            } else {
                                break;
                            }
                        case 3234960:
                            if (type.equals("ilan")) {
                                // Job-posting suggestions are only marked approved here;
                                // ActionCallback kind 6 receives fields for the follow-up.
                                activity.decideSuggestion(s, "onaylandi", new ActionCallback(activity, fields, (byte) 6));
                                return result;
                            } else {
                                break;
                            }
                        case 97426832:
                            if (type.equals("kanal_secimi")) {
                                // Builds {"seviye", "ozel", "platformlar", "notlar",
                                // "kaynak":"yz"}. JSONObject.put returns the same object, so
                                // channelJson, withChannels, withPlatforms and channelPayload all
                                // name one payload.
                                JSONObject channelJson = new JSONObject().put("seviye", fields.get("seviye"));
                                Object kanallar = fields.get("kanallar");
                                // A missing or non-Map "kanallar" falls back to EmptyMapHolder.INSTANCE before being
                                // wrapped as "ozel".
                                Map channels = kanallar instanceof Map ? (Map) kanallar : null;
                                if (channels == null) {
                                    channels = EmptyMapHolder.INSTANCE;
                                }
                                JSONObject withChannels = channelJson.put("ozel", new JSONObject(channels));
                                ArrayList platforms = AppUtils.toList(fields.get("platformlar"));
                                ArrayList<JSONObject> list = new ArrayList<>(tl.h(platforms));
                                Iterator it = platforms.iterator();
                                // Each platform entry is cast to Map and copied into its own
                                // JSONObject, in list order.
                                while (it.hasNext()) {
                                    list.add(new JSONObject((Map) it.next()));
                                }
                                JSONObject withPlatforms = withChannels.put("platformlar", new JSONArray(list));
                                Object notes = fields.get("notlar");
                                // A null "notlar" is sent as empty text rather than being left
                                // out.
                                JSONObject channelPayload = withPlatforms.put("notlar", notes != null ? notes : defaultValue).put("kaynak", "yz");
                                AsistanActivity.postSuggestionAction(activity, s, "kanal_secimi_kaydet", channelPayload, "Satış kanalları kaydedildi.", true);
                                return result;
                            } else {
                                break;
                            }
                        case 98350063:
                            if (type.equals("gider")) {
                                // The confirmation joins kategori with formatAmount's text for
                                // tutar. A "Yakıt" category gives "Gider Muhasebe'ye yazıldı:
                                // Yakıt " followed by the amount and a full stop.
                                AsistanActivity.postSuggestionAction(activity, s, "gider_oneri_uygula", new JSONObject().put("oneri", number), "Gider Muhasebe'ye yazıldı: " + fields.get("kategori") + " " + AppUtils.formatAmount(fields.get("tutar")) + '.', false);
                                return result;
                            } else {
                                break;
                            }
                        case 269597784:
                            if (type.equals("dis_site")) {
                                Map ownSite = activity.ownSite;
                                // With no own site, or when Intrinsics.areEqual does not hold for its "bagli"
                                // and TRUE, the suggestion is only marked approved
                                // (AssistantAction kind 11). Otherwise it goes straight to the
                                // baglanti?dissite=uygula endpoint with the firm and suggestion
                                // number.
                                if (ownSite != null ? !kotlin.jvm.internal.Intrinsics.areEqual(ownSite.get("bagli"), Boolean.TRUE) : true) {
                                    activity.decideSuggestion(s, "onaylandi", new AssistantAction(activity, (byte) 11));
                                    return result;
                                } else {
                                    // The result handler is attached with MainExecutor.executor,
                                    // and ExecutorCallback kind 7 wraps AssistantCallback kind 10.
                                    EdgeFunctions.invoke("baglanti?dissite=uygula", new JSONObject().put("firma", activity.getFirmaId()).put("oneri", number)).addOnSuccessListener(MainExecutor.executor, new SuccessAdapter(new AssistantCallback(activity, (byte) 10), (byte) 7));
                                    return result;
                                }
                            } else {
                                break;
                            }
                        case 333501817:
                            if (type.equals("yogunluk_ayari")) {
                                JSONObject densityPayload = new JSONObject().put("oneri", number);
                                StringBuilder densityText = new StringBuilder();
                                // teamLabels is looked up by "bolum", and the raw "bolum" value is
                                // printed when no label exists. A missing label for "mutfak" gives
                                // "mutfak için gereken çalışan hesabı güncellendi (Mesai planı)."
                                Object label = (String) activity.teamLabels.get(fields.get("bolum"));
                                AsistanActivity.postSuggestionAction(activity, s, "yogunluk_ayari_uygula", densityPayload, densityText.append(label == null ? fields.get("bolum") : label).append(" için gereken çalışan hesabı güncellendi (Mesai planı).").toString(), false);
                                return result;
                            } else {
                                break;
                            }
                        case 420596133:
                        case 544126945:
                            // Two hash labels share this body; the equals pair lets through only
                            // kuryeye_mesaj and mesai_programi.
                            if (!type.equals("kuryeye_mesaj") && !type.equals("mesai_programi")) {
                                break;
                            }
                            // When Intrinsics.areEqual holds for "sahip" and "araci", both types skip their own
                            // action. Instead they clear awaitingReply and open
                            // activity.routePath.
                            if (kotlin.jvm.internal.Intrinsics.areEqual(fields.get("sahip"), "araci")) {
                                activity.awaitingReply = false;
                                activity.openRoute(activity.routePath);
                                return result;
                            } else if (type.equals("kuryeye_mesaj")) {
                                // The message is taken from the dialog text first, then from the
                                // suggestion's "metin", then falls back to empty text.
                                String message = typedText;
                                if (message == null) {
                                    Object metin = fields.get("metin");
                                    message = metin != null ? metin.toString() : null;
                                }
                                if (message != null) {
                                    defaultText = message;
                                }
                                // The StringsKt.trim result is what gets checked and saved. An empty result
                                // clears awaitingReply so the user can edit and try again.
                                String trimmed = kotlin.text.StringsKt.trim(defaultText).toString();
                                if (trimmed.length() == 0) {
                                    activity.awaitingReply = false;
                                    activity.showToast("Mesaj boş olamaz.");
                                    return result;
                                } else {
                                    // The group segment is "yanKuryeler" when Intrinsics.areEqual holds for
                                    // "tur" and "yan", else "kuryeler". Firm 42 gives the prefix
                                    // "firmalar/42/kuryeler/", which Helpers.appendValueAndString receives with "tel" and
                                    // "/mesaj".
                                    String group = kotlin.jvm.internal.Intrinsics.areEqual(fields.get("tur"), "yan") ? "yanKuryeler" : "kuryeler";
                                    StringBuilder sb = new StringBuilder("firmalar/");
                                    sb.append(activity.getFirmaId());
                                    sb.append('/');
                                    sb.append(group);
                                    sb.append('/');
                                    String messagePath = Helpers.appendValueAndString(fields, "tel", sb, "/mesaj");
                                    // sh0.c builds the saved value from three vs0 entries: the
                                    // message text, aktif true, and the current epoch milliseconds
                                    // as zaman.
                                    vs0[] pairs = new vs0[3];
                                    pairs[0] = new vs0("metin", trimmed);
                                    pairs[1] = new vs0("aktif", Boolean.TRUE);
                                    pairs[2] = new vs0("zaman", Long.valueOf(System.currentTimeMillis()));
                                    activity.savePaths(Collections.singletonMap(messagePath, sh0.c(pairs)), new SaveCallback(activity, s, fields, (byte) 1));
                                    return result;
                                }
                            } else {
                                // mesai_programi loads the schedule for the "tel" value;
                                // String.valueOf turns a missing phone into the text "null".
                                activity.loadStaffSchedule(new LoadTableCallback(activity, fields, s), String.valueOf(fields.get("tel")));
                                return result;
                            }
                        case 1579612139:
                            // Import payload: "tur", each row of "satirlar" cast to Map and copied
                            // into a JSONObject, "aktarim" as explicit JSON null, the source
                            // label, and "musteri" false.
                            if (type.equals("ice_aktarim")) {
                                JSONObject importJson = new JSONObject().put("tur", fields.get("tur"));
                                ArrayList rows = AppUtils.toList(fields.get("satirlar"));
                                ArrayList<JSONObject> list2 = new ArrayList<>(tl.h(rows));
                                Iterator it2 = rows.iterator();
                                while (it2.hasNext()) {
                                    list2.add(new JSONObject((Map) it2.next()));
                                }
                                JSONObject withRows = importJson.put("satirlar", new JSONArray(list2)).put("aktarim", JSONObject.NULL);
                                StringBuilder source = new StringBuilder("asistan: ");
                                Object file = fields.get("dosya");
                                // The source label is "asistan: " plus the file name, or just
                                // "asistan: " when "dosya" is missing; it then goes to StringsKt.take with
                                // 200.
                                source.append(file != null ? file : defaultValue);
                                JSONObject importPayload = withRows.put("dosya", kotlin.text.StringsKt.take(source.toString(), 200)).put("musteri", false);
                                AsistanActivity.postSuggestionAction(activity, s, "ice_aktar", importPayload, "Satırlar eklendi. Geri almak için Ayarlar › Başka sistemden aktar.", true);
                                return result;
                            } else {
                                break;
                            }
                        case 2091595068:
                            if (type.equals("sikayet")) {
                                // Complaint suggestions send the complaint id as a long plus
                                // eksik_gonder true. The confirmation text passes the "{siparis}"
                                // token as written.
                                AsistanActivity.postSuggestionAction(activity, s, "sikayet_karari", new JSONObject().put("sikayet", (long) AppUtils.toNumber(fields.get("sikayet"))).put("eksik_gonder", true), "Ücretsiz sipariş açıldı (no {siparis}); Siparişler'de ürünleri düzeltip onaylayın.", false);
                                return result;
                            } else {
                                break;
                            }
                    }
                    // Types that matched no case, or matched a hash but failed the equals check,
                    // are simply marked approved via AssistantAction kind 12.
                    activity.decideSuggestion(s, "onaylandi", new AssistantAction(activity, (byte) 12));
                    return result;
                }
                // Saves whether the firm shares amounts (tutar_paylas) and earnings
                // (hakedis_paylas). Both are read from the checkboxes when run() executes, not
                // when the task was built.
                case 1: {
                    AsistanActivity activity = (AsistanActivity) this.arg1;
                    CheckBox ucret = (CheckBox) this.arg2;
                    CheckBox ycR = (CheckBox) this.arg3;
                    Map s2 = (Map) this.arg4;
                    int i2 = AsistanActivity.ZERO;
                    JSONObject sharePayload = new JSONObject().put("sahip", activity.getFirmaId()).put("tutar_paylas", ucret.isChecked()).put("hakedis_paylas", ycR.isChecked());
                    activity.postFirmaRequest("yz_paylasim_ayarla", sharePayload, new ActionTask4(activity, s2, ucret, ycR, (byte) 1));
                    return result;
                }
                case 2: {
                    AsistanActivity activity = (AsistanActivity) this.arg1;
                    List saatSecenek = (List) this.arg2;
                    EditText saatInput = (EditText) this.arg3;
                    LinearLayout okutSatir = (LinearLayout) this.arg4;
                    int i3 = AsistanActivity.ZERO;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("Kaç saat?");
                    // Every option must be a Number, so 1, 2 and 4 become "1 saat", "2 saat" and
                    // "4 saat". HourPickListener receives the same list, so item positions line up
                    // with its entries.
                    ArrayList labels = new ArrayList<>(tl.h(saatSecenek));
                    Iterator iterator = saatSecenek.iterator();
                    while (iterator.hasNext()) {
                        labels.add(((Number) iterator.next()).intValue() + " saat");
                    }
                    builder.setItems((CharSequence[]) labels.toArray(new String[0]), new HourPickListener(activity, saatSecenek, saatInput, okutSatir, (byte) 0)).show();
                    return result;
                }
                // Builds the dialog where the user pastes an API key for provider s3. The info map
                // supplies the membership note, key page link, steps and quota.
                case 3: {
                    AsistanActivity activity = (AsistanActivity) this.arg1;
                    Map s3 = (Map) this.arg4;
                    Map info = (Map) this.arg3;
                    DialogHolder ref = (DialogHolder) this.arg2;
                    int i4 = AsistanActivity.ZERO;
                    DialogHost holderAction = new DialogHost(ref, (byte) 0);
                    // Reads "model" when Intrinsics.areEqual holds for the provider's "kendi" and "openrouter",
                    // otherwise "kendiModel"; the value is handed to the show listener.
                    Object model = s3.get(kotlin.jvm.internal.Intrinsics.areEqual(s3.get("kendi"), "openrouter") ? "model" : "kendiModel");
                    LinearLayout linearLayout = new LinearLayout(activity);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setPadding(activity.dp(20), activity.dp(8), activity.dp(20), 0);
                    String membership = AppUtils.toStringOrNull(info.get("uyelik"));
                    // The membership notice appears only when "uyelik" converts to non-null text.
                    if (membership != null) {
                        TextView textView = AppUtils.makeTextView(activity, membership, 12.0f, -8899313, false, 8);
                        textView.setBackgroundColor(-68665);
                        textView.setPadding(activity.dp(8), activity.dp(6), activity.dp(8), activity.dp(6));
                        linearLayout.addView(textView);
                    }
                    String keyUrl = AppUtils.toStringOrNull(info.get("anahtarAdresi"));
                    // The key page link appears only when "anahtarAdresi" is present; Helpers.appendValueAndString builds
                    // its label from the provider's "ad".
                    if (keyUrl != null) {
                        linearLayout.addView(activity.makeLink(Helpers.appendValueAndString(s3, "ad", new StringBuilder("1. "), " anahtar sayfasını aç ↗"), Integer.valueOf(-15198181), new LinkClickListener(activity, keyUrl, (byte) 0)));
                    }
                    linearLayout.addView(AppUtils.makeTextView(activity, "Kendi hesabınızla girin, yeni anahtar oluşturup kopyalayın; sonra buraya yapıştırın.", 12.0f, -9342598, false, 8));
                    Object adimlar = info.get("adimlar");
                    List steps = adimlar instanceof List ? (List) adimlar : null;
                    Iterable stepItems = steps != null ? steps : emptyList;
                    ArrayList arrayList = new ArrayList();
                    // Only String entries of "adimlar" are kept, and a missing or non-list value
                    // falls back to kv.c. No step block is drawn when nothing remains.
                    for (Object item : stepItems) {
                        String step = item instanceof String ? (String) item : null;
                        if (step != null) {
                            arrayList.add(step);
                        }
                    }
                    if (!arrayList.isEmpty()) {
                        StringBuilder sb3 = new StringBuilder();
                        ArrayList numbered = new ArrayList(tl.h(arrayList));
                        int index = 0;
                        // Steps are numbered from one: ["Giriş yapın", "Anahtar oluşturun"] become
                        // "1. Giriş yapın" and "2. Anahtar oluşturun" before being joined with
                        // newlines.
                        for (Object step : arrayList) {
                            int next = index + 1;
                            if (index < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            numbered.add(next + ". " + ((String) step));
                            index = next;
                        }
                        // sb3, the joined steps, info and "kota" go to Helpers.appendThenString. A non-null return is
                        // appended after a newline; otherwise the empty default is appended.
                        String quota = Helpers.appendThenString(sb3, String.join("\n", numbered), info, "kota");
                        if (quota != null) {
                            defaultText = "\n".concat(quota);
                        }
                        TextView textView2 = AppUtils.makeTextView(activity, sb3.append(defaultText).toString(), 12.0f, -15198181, false, 8);
                        textView2.setPadding(0, activity.dp(6), 0, activity.dp(6));
                        linearLayout.addView(textView2);
                    }
                    EditText keyInput = new EditText(activity);
                    keyInput.setHint("2. Anahtarı yapıştırın");
                    keyInput.setSingleLine();
                    keyInput.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    linearLayout.addView(keyInput);
                    linearLayout.addView(activity.makeLink("📋 Panodan yapıştır", null, new ActionTask(activity, keyInput, (byte) 5)));
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(s3.get("ad") + " — kendi hesabınızla");
                    ScrollView scrollView = new ScrollView(activity);
                    scrollView.addView(linearLayout);
                    // The positive button gets no listener here. DialogShowListener 0 receives
                    // the dialog, input, model and both maps once the dialog is shown, which is
                    // when an AlertDialog's buttons can be fetched.
                    AlertDialog dialog = builder.setView(scrollView).setPositiveButton("Bağla", null).setNegativeButton("Vazgeç", null).create();
                    dialog.setOnShowListener(new DialogShowListener(holderAction, dialog, keyInput, activity, model, info, s3));
                    dialog.show();
                    return result;
                }
                // Collects connection credentials. Only inputs with at least one character are
                // sent, so an empty field leaves its key out of "degerler"; LinkedHashMap keeps
                // the form order.
                case 4: {
                    LinkedHashMap inputs = (LinkedHashMap) this.arg2;
                    AppUtils activity = (AyarlarActivity) this.arg3;
                    String tur = (String) this.arg1;
                    ProfileHolder ref2 = (ProfileHolder) this.arg4;
                    int i5 = AyarlarActivity.ZERO;
                    JSONObject degerler = new JSONObject();
                    for (Map.Entry entry : (Set<Map.Entry>) inputs.entrySet()) {
                        String key = (String) entry.getKey();
                        EditText input = (EditText) entry.getValue();
                        if (input.getText().length() > 0) {
                            degerler.put(key, input.getText().toString());
                        }
                    }
                    JSONObject linkPayload = new JSONObject().put("tur", tur).put("degerler", degerler);
                    activity.postApi("baglanti_kaydet", linkPayload, new ChannelListLoader(activity, ref2, (byte) 10));
                    return result;
                }
                // Asks before deleting the connection named tur2. The prompt uses the activity's
                // title for tur2 and falls back to the map's "ad".
                case 5: {
                    AyarlarActivity activity = (AyarlarActivity) this.arg2;
                    String tur2 = (String) this.arg3;
                    Map p = (Map) this.arg4;
                    ProfileHolder ref3 = (ProfileHolder) this.arg1;
                    int i6 = AyarlarActivity.ZERO;
                    StringBuilder sb4 = new StringBuilder();
                    Object title = (String) activity.titles.get(tur2);
                    activity.showConfirm(sb4.append(title == null ? p.get("ad") : title).append(" bağlantısı ve kayıtlı anahtarları silinsin mi?").toString(), "Sil", new ProfileDeleteListener(activity, tur2, ref3, (byte) 1));
                    return result;
                }
                // Deletes the business profile whose code is tur3. Two callbacks are attached to
                // the returned task, the first through MainExecutor.executor.
                case 6: {
                    String tur3 = (String) this.arg2;
                    AyarlarActivity activity = (AyarlarActivity) this.arg3;
                    List list4 = (List) this.arg1;
                    LinearLayout oklar = (LinearLayout) this.arg4;
                    int i7 = AyarlarActivity.ZERO;
                    JSONObject deletePayload = new JSONObject().put("kod", tur3);
                    ApiTask task = ApiClient.post("isletme_profili_sil", deletePayload);
                    task.addOnSuccessListener(MainExecutor.executor, new SubscriptionCallback(activity, list4, oklar, (byte) 1));
                    task.c(new ApiCallback(activity, (byte) 11));
                    return result;
                }
                case 7: {
                    AyarlarActivity activity = (AyarlarActivity) this.arg3;
                    DurationHolder arayOpt = (DurationHolder) this.arg1;
                    DialogHolder toVal = (DialogHolder) this.arg2;
                    LinearLayout satir = (LinearLayout) this.arg4;
                    int i8 = AyarlarActivity.ZERO;
                    // Fixed minute choices: tapping the fourth item means 5 and shows as "5 dk".
                    // ActionClickListener3 also receives the list along with the row and holders.
                    List secenek = kotlin.collections.CollectionsKt.listOf(new Integer[]{1, 2, 3, 5, 10, 15, 20, 30});
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    ArrayList labels = new ArrayList<>(tl.h(secenek));
                    Iterator iterator = secenek.iterator();
                    while (iterator.hasNext()) {
                        labels.add(((Number) iterator.next()).intValue() + " dk");
                    }
                    builder.setItems((CharSequence[]) labels.toArray(new String[0]), new ActionClickListener3(arayOpt, secenek, activity, toVal, satir, (byte) 0)).show();
                    return result;
                }
                case 8: {
                    EditText altUcretInput = (EditText) this.arg2;
                    AyarlarActivity activity = (AyarlarActivity) this.arg3;
                    EditText nakitPayiInput = (EditText) this.arg1;
                    EditText nakitTavanInput = (EditText) this.arg4;
                    int i9 = AyarlarActivity.ZERO;
                    JSONObject settings = new JSONObject();
                    String altUcretText = JsonHelper.textOf(altUcretInput);
                    Object altUcret;
                    // An empty minimum fee, or text parseAmount cannot read, is sent as explicit
                    // JSON null. The short-circuit skips parsing when the field is empty.
                    if (altUcretText.length() == 0 || (altUcret = AyarlarActivity.parseAmount(altUcretInput)) == null) {
                        altUcret = JSONObject.NULL;
                    }
                    // nakitPayi and nakitTavan go in unchecked. With org.json, putting a null
                    // value removes the key, so an unreadable amount is left out rather than sent
                    // as null.
                    JSONObject cashSettings = settings.put("altUcret", altUcret).put("nakitPayi", AyarlarActivity.parseAmount(nakitPayiInput)).put("nakitTavan", AyarlarActivity.parseAmount(nakitTavanInput));
                    AyarlarActivity.saveSettings(activity, cashSettings, "Kaydedildi.");
                    return result;
                }
                case 9: {
                    FirmalarActivity activity = (FirmalarActivity) this.arg3;
                    String id = (String) this.arg1;
                    Map m2 = (Map) this.arg4;
                    DialogHolder ref5 = (DialogHolder) this.arg2;
                    int i10 = FirmalarActivity.ZERO;
                    // Moves vehicle m2 to the profile given as "h"; the vehicle id goes through
                    // toNumber and becomes a long.
                    JSONObject vehiclePayload = JsonHelper.createJson("h", id).put("arac", (long) AppUtils.toNumber(m2.get("id")));
                    activity.postFirma("profil_arac_al", vehiclePayload, "Araç profilinize geçti.", new DialogHost(ref5, (byte) 2));
                    return result;
                }
                case 10: {
                    FirmalarActivity activity = (FirmalarActivity) this.arg2;
                    String id2 = (String) this.arg3;
                    Map lines = (Map) this.arg4;
                    Task onDone = (Task) this.arg1;
                    int i11 = FirmalarActivity.ZERO;
                    JSONArray payload = new JSONArray();
                    // Each entry maps a product id (a Number key read as long) to a quantity (a
                    // Number value read as double). This yields one {"urunId","adet"} object per
                    // product, in the map's iteration order.
                    for (Map.Entry entry2 : (Set<Map.Entry>) lines.entrySet()) {
                        long productId = ((Number) entry2.getKey()).longValue();
                        double amount = ((Number) entry2.getValue()).doubleValue();
                        payload.put(JsonHelper.putLong(productId, "urunId").put("adet", amount));
                    }
                    JSONObject requestPayload = new JSONObject().put("h", id2).put("kalemler", payload);
                    // CompleteCallback kind 3 wraps onDone, the Task stored in arg1.
                    activity.postFirma("firma_urun_talebi", requestPayload, "Talep gönderildi; karşı firmanın Siparişler'ine düştü, sizin Satın alma'nıza yazıldı.", new CompleteCallback(onDone, (byte) 3));
                    return result;
                }
                case 11: {
                    HavuzBolgeleriActivity activity = (HavuzBolgeleriActivity) this.arg2;
                    String title = (String) this.arg3;
                    Map h = (Map) this.arg4;
                    ArrayList others = (ArrayList) this.arg1;
                    // Opens the map drawing screen in "goster" mode. "ilk" carries the requested
                    // boundary from h's "cizgi", and the title gets " · sınır isteği" appended.
                    Intent intent = new Intent(activity, HaritaCizimActivity.class).putExtra("kip", "goster").putExtra("baslik", title.concat(" · sınır isteği")).putExtra("aciklama", "Kırmızı kesik çizgi: istenen alan · gri: havuzun bölgeleri").putExtra("ilk", JsonConvert.toJson(h.get("cizgi")).toString());
                    JSONArray digerler = new JSONArray();
                    int size = others.size();
                    int index = 0;
                    // Each other region must be a Map; its "cizgi" is converted and added to
                    // "digerler" in list order.
                    while (index < size) {
                        Object other = others.get(index);
                        index++;
                        digerler.put(JsonConvert.toJson(((Map) other).get("cizgi")));
                    }
                    activity.launcher.launch(intent.putExtra("digerler", digerler.toString()));
                    return result;
                }
                case 12: {
                    LinearLayout ozRef = (LinearLayout) this.arg2;
                    Activity a3 = (Activity) this.arg3;
                    String oz = (String) this.arg1;
                    DismissAction onChanged = (DismissAction) this.arg4;
                    // Clears the container first, so re-rendering does not stack a second copy
                    // under the old views.
                    ozRef.removeAllViews();
                    TextFieldHelper.renderList(a3, oz, ozRef, onChanged);
                    return result;
                }
                case 13:
                    TextFieldHelper.showNotice((Activity) this.arg2, (String) this.arg3, (Map) this.arg4, (DismissAction) this.arg1, "Alım paketi Havuz'a düştü; kuryeye atayın. ");
                    return result;
                case 14:
                    KiralamaActivity.renderItems((KiralamaActivity) this.arg3, (ArrayList) this.arg1, (LinearLayout) this.arg4, (String) this.arg2, "");
                    return result;
                case 15: {
                    LoadState state = (LoadState) this.arg2;
                    Handler mainHandler = (Handler) this.arg3;
                    LoadContext timeout = (LoadContext) this.arg1;
                    ArrayList pending = (ArrayList) this.arg4;
                    // Marks the load finished and removes the queued timeout runnable before
                    // starting the pending loads, so that timeout no longer runs for this load.
                    state.done = true;
                    mainHandler.removeCallbacks(timeout);
                    int size = pending.size();
                    int index = 0;
                    while (index < size) {
                        vs0 pair = (vs0) pending.get(index);
                        index++;
                        // Each entry pairs a board section (c) with its listener (d); the listener
                        // is removed, in list order.
                        Api.removeListener((ValueListener) pair.d);
                    }
                    return result;
                }
                case 16: {
                    JSONObject data = (JSONObject) this.arg2;
                    JSONObject line = (JSONObject) this.arg3;
                    Locales locales = (Locales) this.arg1;
                    Completion onDone2 = (Completion) this.arg4;
                    // Appends the record to "kayitlar", saves, and only then signals completion.
                    // getJSONArray throws if the array is missing, and run() rethrows that.
                    data.getJSONArray("kayitlar").put(line);
                    locales.save(data);
                    onDone2.complete();
                    return result;
                }
                case 17: {
                    List odenen = (List) this.arg2;
                    MasalarActivity activity = (MasalarActivity) this.arg3;
                    OrderSender send = (OrderSender) this.arg1;
                    Map masa = (Map) this.arg4;
                    int i13 = MasalarActivity.ZERO;
                    JSONArray payload2 = new JSONArray();
                    // Each paid entry pairs a product map (c) with a quantity (d); the product id
                    // goes through toNumber and becomes a long.
                    for (vs0 pair : (List<vs0>) odenen) {
                        Map product = (Map) pair.c;
                        int quantity = ((Number) pair.d).intValue();
                        payload2.put(new JSONObject().put("urunId", (long) AppUtils.toNumber(product.get("id"))).put("adet", quantity));
                    }
                    // The paid list is emptied before sending, so it is already clear when send
                    // runs.
                    odenen.clear();
                    JSONObject orderPayload = new JSONObject().put("masa", (long) AppUtils.toNumber(masa.get("id"))).put("kalemler", payload2);
                    send.send("masa_siparisi", orderPayload);
                    return result;
                }
                case 18: {
                    MuhasebeActivity activity = (MuhasebeActivity) this.arg2;
                    String oid = (String) this.arg3;
                    String tag = (String) this.arg1;
                    LinearLayout targetRef = (LinearLayout) this.arg4;
                    int i14 = MuhasebeActivity.ZERO;
                    activity.pickCallback = new FilePickAction(activity, oid, tag, targetRef, (byte) 3);
                    activity.pickLauncher.a("*/*");
                    return result;
                }
                case 19: {
                    String firmaGorunum = (String) this.arg2;
                    String o = (String) this.arg3;
                    ScreenState screen = (ScreenState) this.arg1;
                    String merkez = (String) this.arg4;
                    // The preference is saved only when Intrinsics.areEqual(firmaGorunum, o) is false, with
                    // merkez sent as "h".
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(firmaGorunum, o)) {
                        JSONObject viewPayload = new JSONObject().put("h", merkez).put("gorunum", firmaGorunum);
                        screen.savePreference("ortak_havuz_gorunum_kaydet", viewPayload, "Kaydedildi.");
                    }
                    return result;
                }
                case 20: {
                    ScreenState screen = (ScreenState) this.arg2;
                    String h2 = (String) this.arg3;
                    String tur4 = (String) this.arg1;
                    Map m3 = (Map) this.arg4;
                    ActionTask4 callback = new ActionTask4(screen, h2, tur4, m3, (byte) 10);
                    // Optional-note dialog for a boundary request; ShareCallback kind 10 holds the
                    // screen, h2, tur4 and m3 for sending it.
                    AppUtils.showInputDialog(screen, "Sınır isteği", "Not (isteğe bağlı)", null, "Gönder", callback, 12);
                    return result;
                }
                case 21: {
                    PaketYonetimActivity activity = (PaketYonetimActivity) this.arg2;
                    CardInfo kart = (CardInfo) this.arg3;
                    String oz2 = (String) this.arg1;
                    TextView msg = (TextView) this.arg4;
                    // Applies the card's package code first, so the refresh of oz2 and the message
                    // view that follows shows the applied state.
                    PackageHelper.applyPackage(activity, kart.code);
                    PackageHelper.refresh(activity, oz2, msg);
                    return result;
                }
                case 22: {
                    PaketYonetimActivity activity = (PaketYonetimActivity) this.arg2;
                    String oid2 = (String) this.arg3;
                    Wrapper yk = (Wrapper) this.arg1;
                    Task onDone3 = (Task) this.arg4;
                    // Pending Wrapper lists are kept per key in activity.pendingByKey; a list is
                    // created on first use and stays registered.
                    LinkedHashMap pendingByKey = activity.pendingByKey;
                    Object existing = pendingByKey.get(oid2);
                    if (existing == null) {
                        existing = new ArrayList<>();
                        pendingByKey.put(oid2, existing);
                    }
                    List pending = (List) existing;
                    Iterator it7 = pending.iterator();
                    // A Wrapper whose key is already pending is not added again and starts no
                    // lookup, but onDone3 still runs.
                    while (it7.hasNext()) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((Wrapper) it7.next()).key, yk.key)) {
                            onDone3.run();
                            return result;
                        }
                    }
                    pending.add(yk);
                    String sahipTel = activity.ownerId;
                    if (sahipTel != null) {
                        // Keeps only the digits of oid2, so "+90 555-12" becomes "9055512". When
                        // there are no digits at all, no lookup starts.
                        StringBuilder digits = new StringBuilder();
                        int length = oid2.length();
                        for (int i17 = 0; i17 < length; i17++) {
                            char charAt = oid2.charAt(i17);
                            if (Character.isDigit(charAt)) {
                                digits.append(charAt);
                            }
                        }
                        String msisdn = digits.toString();
                        if (msisdn.length() != 0) {
                            String iz = activity.ownerKey;
                            String pid = yk.key;
                            ActionTask4 buyer = new ActionTask4(activity, sahipTel, msisdn, yk, (byte) 11);
                            Api api = new Api(emptyList, null);
                            LinkedHashMap results = new LinkedHashMap<>();
                            // Reads firmalar/<ownerKey>/havuz/<yk.key>/odemeTuru.
                            // PaymentRequestTask gets the results map, the Api instance, the owner
                            // phone, ShareCallback kind 11 and the digits.
                            api.path("firmalar").path(iz).path("havuz").path(pid).path("odemeTuru").get(new PaymentRequestTask(results, api, sahipTel, buyer, msisdn));
                        }
                    }
                    // onDone3 runs on every path, right after the lookup is started rather than
                    // after it completes.
                    onDone3.run();
                    return result;
                }
                case 23: {
                    PerformanceContext context = (PerformanceContext) this.arg2;
                    String id3 = (String) this.arg3;
                    String rn = (String) this.arg1;
                    JSONObject m4 = (JSONObject) this.arg4;
                    String isim = m4.optString("ad");
                    Context activity = context.activity;
                    String firmCode = context.firmCode;
                    int i18 = PerformansActivity.DEFAULT_VALUE;
                    // anaMi is true only when rn equals "ana"; a missing "ad" in m4 gives
                    // optString's empty text.
                    activity.startActivity(new Intent(activity, KuryeDetayActivity.class).putExtra("firmaKodu", firmCode).putExtra("kuryeTel", id3).putExtra("kuryeAd", isim).putExtra("anaMi", rn.equals("ana")));
                    return result;
                }
                case 24:
                    return showDatePicker();
                case 25:
                    return cycleOption();
                case 26:
                    return sendPayment();
                case 27:
                    return showSupportDialog();
                case 28:
                    return confirmRemove();
                default: {
                    // Uploads a site photo for firmId into slot and records its path in the site
                    // draft; previousPath, when given, is deleted afterwards.
                    byte[] photo = (byte[]) this.arg2;
                    String slot = (String) this.arg3;
                    String firmId = (String) this.arg1;
                    String previousPath = (String) this.arg4;
                    // The "logo" slot compresses with 400, and every other slot with 1600.
                    byte[] resized = StorageClient.compress(photo, kotlin.jvm.internal.Intrinsics.areEqual(slot, "logo") ? 400 : 1600);
                    // Compressed results over 400000 bytes are rejected without any network call.
                    if (resized.length <= 400000) {
                        // The object name is firmId + "/site-" + slot + "-" + epoch millis +
                        // ".jpg", so firm "f1" and slot "logo" give "f1/site-logo-<millis>.jpg"
                        // and every upload gets a new name.
                        String path = new StringBuilder(firmId).append("/site-").append(slot).append('-').append(System.currentTimeMillis()).append(".jpg").toString();
                        HttpURLConnection connection = StorageClient.openConnection("POST", path);
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "image/jpeg");
                        connection.setRequestProperty("cache-control", "max-age=31536000");
                        int responseCode;
                        try {
                            // try-with-resources closes the request stream before the response code is
                            // read.
                            try (OutputStream outputStream = connection.getOutputStream()) {
                                outputStream.write(resized);
                            }
                            responseCode = connection.getResponseCode();
                        } finally {
                            connection.disconnect();
                        }
                        // Any status outside 200–299 aborts before the draft is touched; 413, for
                        // example, gives "Yüklenemedi (413).".
                        if (200 > responseCode || responseCode >= 300) {
                            throw new IllegalStateException("Yüklenemedi (" + responseCode + ").");
                        }
                        try {
                            // The draft content sets tema.<slot> to the new path, for example
                            // {"f":"f1","icerik":{"tema":{"logo":"f1/site-logo-<millis>.jpg"}}}.
                            JSONObject draftPayload = new JSONObject().put("f", firmId).put("icerik", new JSONObject().put("tema", new JSONObject().put(slot, path)));
                            SiteApi.callSync("firma_sitesi_taslak_duzenle", draftPayload);
                        } catch (Exception error) {
                            // roll back the uploaded file when the site draft cannot be saved
                            StorageClient.delete(path);
                            String message = error.getMessage();
                            // The thrown message is the draft error's message, or "Kaydedilemedi."
                            // when it has none. It is passed to JsonHelper.replaceRegex with the
                            // pattern "^.*?SITE:\s*" and an empty replacement.
                            throw new IllegalStateException(JsonHelper.replaceRegex("^.*?SITE:\\s*", message == null ? "Kaydedilemedi." : message, ""));
                        }
                        // The old file is removed only after the draft points to the new one, so a
                        // failure at any earlier step leaves the previous image in place.
                        if (previousPath != null) {
                            StorageClient.delete(previousPath);
                        }
                        return result;
                    } else {
                        // Oversized photos fail with the message (Kotlin's error()).
                        throw new IllegalStateException("Fotoğraf küçültülemedi (en çok 400 KB).");
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Opens a date picker for reservation key, starting at arg1's epoch millis or today when that
     * is null. DateSetListener kind 2 receives the calendar, key and the reservation's adisyonNo.
     */
    private final Object showDatePicker() {
        RezerveActivity activity = (RezerveActivity) this.arg2;
        String key = (String) this.arg3;
        Long time = (Long) this.arg1;
        String adisyonNo = RezerveActivity.stringField((Reservation) this.arg4, "adisyonNo");
        Calendar calendar = Calendar.getInstance();
        if (time != null) {
            calendar.setTimeInMillis(time);
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, new DateSetListener(calendar, activity, key, adisyonNo, (byte) 2), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum sits one second before now, so past days are blocked while the current day
        // stays selectable.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000L);
        dialog.show();
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Moves an item option to the next value of the cycle null → "bol" → "az" → "yok" → null and
     * stores it through updateOption.
     */
    private final Object cycleOption() {
        String current = (String) this.arg2;
        LineOption option = (LineOption) this.arg3;
        CartLine options = (CartLine) this.arg1;
        SiparisKasasiActivity activity = (SiparisKasasiActivity) this.arg4;
        Map labels = SiparisKasasiActivity.SOURCE_LABELS;
        List levels = kotlin.collections.CollectionsKt.listOf(new String[]{null, "bol", "az", "yok"});
        // advance to the next level, wrapping around
        String next = (String) levels.get((levels.indexOf(current) + 1) % levels.size());
        SiparisKasasiActivity.editSingleUnit(options, activity, new ValueAction(next, option, (byte) 24));
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Takes payment for the order with the method held in the dialog holder, leaving the table
     * open (masa_kapat false).
     */
    private final Object sendPayment() throws JSONException {
        DialogHolder method = (DialogHolder) this.arg2;
        AppUtils activity = (SiparislerActivity) this.arg3;
        Map order = (Map) this.arg4;
        Task onDone = (Task) this.arg1;
        int zero = SiparislerActivity.ZERO;
        // Nothing is sent when no method has been chosen. The holder value must be a CharSequence,
        // and a null value throws here.
        if (((CharSequence) method.value).length() > 0) {
            JSONObject payload = SiparislerActivity.orderRef(order).put("sekil", method.value).put("masa_kapat", false);
            activity.postApi("siparis_odeme_al", payload, new DoneCallback(onDone, (byte) 2));
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Asks for a customer support number; PhoneSaveAction kind 0 receives the preferences, key,
     * layout and activity.
     */
    private final Object showSupportDialog() {
        SiparislerActivity activity = (SiparislerActivity) this.arg2;
        SharedPreferences prefs = (SharedPreferences) this.arg3;
        String key = (String) this.arg1;
        LinearLayout layout = (LinearLayout) this.arg4;
        int zero = SiparislerActivity.ZERO;
        PhoneSaveAction action = new PhoneSaveAction(prefs, key, layout, activity, (byte) 0);
        AppUtils.showInputDialog(activity, "Müşteri hizmetleri numarası", "Destek numarası", null, "Kaydet", action, 12);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Asks before removing the site entry named title; RemoveAction kind 6 receives the activity,
     * path and id.
     */
    private final Object confirmRemove() {
        AppUtils activity = (SiteActivity) this.arg2;
        String title = (String) this.arg3;
        String id = (String) this.arg1;
        String path = (String) this.arg4;
        List entries = SiteActivity.ENTRIES;
        activity.showConfirm(title + " kaldırılsın mı?", "Kaldır", new RemoveAction((byte) 6, activity, path, id));
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Kind 9 constructor: the activity goes to arg3, id to arg1, the vehicle map to arg4 and the
     * dialog holder to arg2, matching the casts in branch 9.
     */
    public ActionTask3(FirmalarActivity firmalarActivity, String id, Map map, DialogHolder dialogHolder) {
        this.kind = (byte) 9;
        this.arg3 = firmalarActivity;
        this.arg1 = id;
        this.arg4 = map;
        this.arg2 = dialogHolder;
    }

    /**
     * Kind 3 constructor: the activity goes to arg1, the provider map to arg4, the info map to
     * arg3 and the holder to arg2.
     */
    public ActionTask3(AsistanActivity activity, Map provider, Map info, DialogHolder holder) {
        this.kind = 3;
        this.arg1 = activity;
        this.arg4 = provider;
        this.arg3 = info;
        this.arg2 = holder;
    }

    /**
     * Kind 7 constructor: the activity goes to arg3, the duration holder to arg1, the value holder
     * to arg2 and the row to arg4.
     */
    public ActionTask3(AyarlarActivity activity, DurationHolder duration, DialogHolder holder, LinearLayout row) {
        this.kind = 7;
        this.arg3 = activity;
        this.arg1 = duration;
        this.arg2 = holder;
        this.arg4 = row;
    }

    /**
     * Kind 0 constructor: the checkbox holder goes to arg2, the activity to arg1, the suggestion
     * map to arg4 and the text holder to arg3.
     */
    public ActionTask3(ValueRef checkBoxHolder, AsistanActivity activity, Map suggestion, ValueRef textHolder) {
        this.kind = 0;
        this.arg2 = checkBoxHolder;
        this.arg1 = activity;
        this.arg4 = suggestion;
        this.arg3 = textHolder;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the original throwable propagates unchanged.
        // The RuntimeException return type only lets callers write throw rethrow(...); the method
        // never actually returns.
        throw (T) thrown;
    }
}
