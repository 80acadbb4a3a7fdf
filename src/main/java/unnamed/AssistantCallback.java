/*
 * Handles the replies to the assistant screen's asynchronous requests, with one instance per reply
 * kind chosen by a mode byte fixed at construction. Most modes store the reply in fields of the
 * shared host activity (status, autoModeState, level, requests, ownSite) and then call renderPanel
 * to redraw. Other modes show a toast, or build and show a dialog (saved rules, AI provider
 * picker, sections). Mode 11 instead formats one map entry into a label string. Mode 4 can send a
 * follow-up request. In mode 7 the button handlers reach the picker dialog through a DialogHolder
 * that is filled only after every button exists.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.AsistanActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class AssistantCallback implements Callback3 {
    /**
     * Picks the switch branch in onResult; 0 to 12 have their own branches, and any other value
     * falls to the default, which does the same as modes 5 and 9.
     */
    public final byte mode;
    public final AsistanActivity activity;

    public AssistantCallback(AsistanActivity activity, byte b) {
        this.mode = b;
        this.activity = activity;
    }

    /**
     * The expected type of obj depends on mode: a String or null (0, 2), a Map (3, 10), a Map or
     * anything else (4, 7, 8), a Map.Entry (11), or a value AppUtils.toList accepts (5, 6, 9, 12,
     * default). Only mode 11 returns a real value; modes 4 and 7 set the result before their
     * checks, so even an ignored reply returns NoValue.INSTANCE.
     */
    @Override
    public final Object onResult(Object obj) {
        Object result;
        switch (this.mode) {
            case 0: {
                Object message = (String) obj;
                AsistanActivity host = this.activity;
                int unused = AsistanActivity.ZERO;
                // A null message counts as success and is replaced by the text saying the
                // connection works.
                if (message == null) {
                    message = "Bağlantı çalışıyor.";
                }
                host.showToast((String) message);
                result = NoValue.INSTANCE;
                break;
            }
            case 1: {
                AsistanActivity host = this.activity;
                int unused = AsistanActivity.ZERO;
                host.loadAutoStatus();
                result = NoValue.INSTANCE;
                break;
            }
            case 2: {
                Object message = (String) obj;
                AsistanActivity host = this.activity;
                int unused = AsistanActivity.ZERO;
                // A non-null message is the error from the test run after saving, so it is
                // prefixed with the saved-but-test-failed text; null gets the connected text.
                if (message != null) {
                    message = "Kaydedildi ama deneme başarısız: " + message;
                } else {
                    message = "Bağlandı; yapay zekâ artık bu hizmetten çalışır.";
                }
                host.showToast((String) message);
                result = NoValue.INSTANCE;
                break;
            }
            case 3: {
                AsistanActivity host = this.activity;
                int unused = AsistanActivity.ZERO;
                // Any non-null "hata" key marks an error reply, and then the stored status and the
                // panel are both left as they were.
                Object error = ((Map) obj).get("hata");
                if (error == null) {
                    host.status = (Map<Object, Object>) ((Map) obj);
                    host.renderPanel();
                }
                result = NoValue.INSTANCE;
                break;
            }
            case 4: {
                AsistanActivity host = this.activity;
                int unused = AsistanActivity.ZERO;
                result = NoValue.INSTANCE;
                Map state;
                // A reply that is not a Map, null included, skips every update below, including
                // renderPanel.
                if (obj instanceof Map) {
                    state = (Map) obj;
                } else {
                    state = null;
                }
                if (state != null) {
                    host.autoModeState = state;
                    String level;
                    // Level is derived like this: acik true with seviye "yari" gives "yari"; acik
                    // true with any other seviye gives "tam"; anything else gives "kapali". For
                    // example {acik: true} gives "tam" and {acik: false, seviye: "yari"} gives
                    // "kapali".
                    if (ValueUtils.equal(state.get("acik"), Boolean.valueOf(true))) {
                        if (ValueUtils.equal(state.get("seviye"), "yari")) {
                            level = "yari";
                        } else {
                            level = "tam";
                        }
                    } else {
                        level = "kapali";
                    }

                    host.level = level;
                    // panelLoaded latches to true, so the otomatik_durumum follow-up is sent at
                    // most once per host, on the first reply that reports level "tam".
                    if (level.equals("tam") && !host.panelLoaded) {
                        host.panelLoaded = true;
                        // The start time is converted to double and truncated to long. Any value
                        // not above zero, for example 0, is dropped, and the current clock time is
                        // used instead.
                        long start = (long) AppUtils.toDouble(state.get("baslangic"));
                        Long validStart;
                        if (!(start > 0)) {
                            validStart = null;
                        } else {
                            validStart = start;
                        }
                        long startedAt;
                        if (validStart != null) {
                            startedAt = validStart;
                        } else {
                            startedAt = System.currentTimeMillis();
                        }

                        // AutoStatusCallback in mode 1 receives the resolved start time together
                        // with the host.
                        host.request("otomatik_durumum", new JSONObject(), new AutoStatusCallback(host, startedAt, (byte) 1));
                    }
                    // Runs for every Map reply, whether or not the follow-up request was sent.
                    host.renderPanel();
                }
                break;
            }
            case 5: {
                AsistanActivity host = this.activity;
                int unused = AsistanActivity.ZERO;
                host.requests = AppUtils.toList(obj);
                host.renderPanel();
                result = NoValue.INSTANCE;
                break;
            }
            case 6: {
                AsistanActivity host = this.activity;
                int unused = AsistanActivity.ZERO;
                LinearLayout layout = new LinearLayout(host);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setPadding(48, 16, 48, 16);
                AlertDialog.Builder builder = new AlertDialog.Builder(host).setTitle("Asistanın uyduğu kurallarınız");
                ScrollView scrollView = new ScrollView(host);
                scrollView.addView(layout);
                // The dialog is shown before its rows exist because each row's ActionTask needs
                // the dialog instance. Rows added to the layout afterwards still appear, since the
                // layout sits inside the dialog's scroll view.
                AlertDialog dialog = builder.setView(scrollView).setPositiveButton("Kapat", null).show();
                List rules = AppUtils.toList(obj);
                // An empty list shows only the hint that tells the user how to save a rule; no
                // rows follow.
                if (rules.isEmpty()) {
                    layout.addView(AppUtils.makeText(host, "Kayıtlı kural yok. Asistana \"bunu kural olarak kaydet\" diyebilirsiniz.", 13.0F, -7829368, false, 8));
                }

                for (Object rule : rules) {
                    // Each element is cast to Map and turned into a row by the host. The
                    // ActionTask in mode 6 receives both the dialog and the host.
                    layout.addView(host.buildActionRow((Map) rule, new ActionTask(dialog, host, (byte) 6)));
                }
                result = NoValue.INSTANCE;
                break;
            }
            case 7: {
                // Provider picker dialog
                Integer selectedColor = -16484265;
                // selectedColor highlights whichever partner button or own-account button is the
                // current choice.
                int unused = AsistanActivity.ZERO;
                result = NoValue.INSTANCE;
                Map settings;
                if (obj instanceof Map) {
                    settings = (Map) obj;
                } else {
                    settings = null;
                }

                if (settings != null) {
                    List catalog = AppUtils.toList(settings.get("katalog"));
                    List partners = AppUtils.toList(settings.get("ortaklar"));
                    // When saglayici is "ortak", the user is on the shared partner service. The
                    // connected-account card is then skipped, and the partner buttons can show a
                    // checkmark.
                    boolean usingPartner = ValueUtils.equal(settings.get("saglayici"), "ortak");
                    Object provider = settings.get("saglayici");
                    Map current = null;
                    // Resolves the currently connected partner entry. For "openrouter" it matches
                    // on the partner's model; for any other non-"ortak" provider it matches the
                    // partner's "kendi" against the provider code. It stays null for "ortak" or
                    // when nothing matches.
                    if (!ValueUtils.equal(provider, "ortak")) {
                        if (ValueUtils.equal(provider, "openrouter")) {
                            for (Object item : partners) {
                                Map partner = (Map) item;
                                if (ValueUtils.equal(partner.get("model"), settings.get("model"))) {
                                    current = partner;
                                    break;
                                }
                            }
                        } else {
                            for (Object item : partners) {
                                if (ValueUtils.equal(((Map) item).get("kendi"), settings.get("saglayici"))) {
                                    current = (Map) item;
                                    break;
                                }
                            }
                        }
                    }

                    // holder.dialog is assigned only after every button below has been built, so
                    // handlers given this holder must read the dialog when clicked, not when
                    // constructed.
                    DialogHolder holder = new DialogHolder();
                    AsistanActivity host = this.activity;
                    LinearLayout layout = new LinearLayout(host);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setPadding(host.dp(20), host.dp(8), host.dp(20), host.dp(8));
                    if (!usingPartner) {
                        // Provider name fallback order: the matched partner's "ad"; for "ozel",
                        // the custom prefix plus the host part that the regex extracts from an
                        // https address (empty when there is no address); the "ad" of the catalog
                        // entry whose "kod" equals the provider; and finally String.valueOf of the
                        // provider, which is "null" when the key is absent.
                        String name = AppUtils.toStringOrNull(current != null ? current.get("ad") : null);
                        String providerName;
                        if (name == null) {
                            if (ValueUtils.equal(settings.get("saglayici"), "ozel")) {
                                String address = AppUtils.toStringOrNull(settings.get("adres"));
                                providerName = "Özel · " + (address != null ? RegexUtil.replace("^https://([^/]+).*$", address, "$1") : "");
                            } else {
                                providerName = null;
                            }

                            if (providerName == null) {
                                Map catalogEntry = null;
                                for (Object item : catalog) {
                                    if (ValueUtils.equal(((Map) item).get("kod"), settings.get("saglayici"))) {
                                        catalogEntry = (Map) item;
                                        break;
                                    }
                                }
                                Object catalogName;
                                if (catalogEntry != null && (catalogName = catalogEntry.get("ad")) != null) {
                                    providerName = catalogName.toString();
                                } else {
                                    providerName = null;
                                }
                                if (providerName == null) {
                                    providerName = String.valueOf(settings.get("saglayici"));
                                }
                            }
                        } else {
                            providerName = name;
                        }

                        LinearLayout card = host.card(-1245707, -5770288);
                        StringBuilder title = StringHelpers.startBuilder("Bağlı: ", providerName, " · kendi hesabınız · ");
                        Object state = settings.get("durum");
                        // "bagli" is shown as working and "hatali" as error; any other value, null
                        // included, shows the not-yet-tried text.
                        String stateText = "denenmedi";
                        if (ValueUtils.equal(state, "bagli")) {
                            stateText = "çalışıyor";
                        } else if (ValueUtils.equal(state, "hatali")) {
                            stateText = "hata";
                        }

                        String lastError = StringHelpers.addViewAndGetString(card, host.makeLabel(title.append(stateText).toString(), 14.0F, -16363973, true), settings, "sonHata");
                        // The last error line is added only while durum is "hatali", so an old
                        // error stored with another status stays hidden.
                        if (lastError != null) {
                            if (!ValueUtils.equal(settings.get("durum"), "hatali")) {
                                lastError = null;
                            }

                            if (lastError != null) {
                                TextView errorView = AppUtils.makeText(host, "Son hata: " + lastError, 12.0F, -4645860, false, 8);
                                card.addView(errorView);
                            }
                        }

                        // The disconnect button gets the resolved provider name and the holder, so
                        // it can refer to the provider and reach the picker dialog.
                        card.addView(host.row(host.button("Bağlantıyı dene", null, new AssistantAction(host, (byte) 14)),
                                host.button("Bağlantıyı kes", Integer.valueOf(-4645860), new ActionTask5(host, providerName, holder, (byte) 6))));
                        layout.addView(card);
                    }

                    TextView partnerHeader = AppUtils.makeText(host, "⚡ Corvalo ile kullan", 16.0F, 0, true, 4);
                    partnerHeader.setPadding(0, host.dp(14), 0, host.dp(2));
                    layout.addView(partnerHeader);
                    layout.addView(AppUtils.makeText(host, "Kayıt gerekmez. Harcama, kartla yüklediğiniz bakiyeden maliyetine düşer; kâr eklenmez.", 12.0F, -9342598, false, 8));
                    Object balanceValue = settings.get("bakiye");
                    Map balance;
                    if (balanceValue instanceof Map) {
                        balance = (Map) balanceValue;
                    } else {
                        balance = null;
                    }
                    // Charged is true only when bakiye is a Map with tahsilat equal to TRUE.
                    // Otherwise the free text is shown, including when bakiye is missing or not a
                    // map.
                    boolean charged = false;
                    if (balance != null) {
                        charged = ValueUtils.equal(balance.get("tahsilat"), Boolean.TRUE);
                    }

                    // Builds text of the form "Bakiye: <money> (≈ X.XX $) · Bu ay: Y.YY $" using
                    // the app locale. For example kalanUsd 3.456 prints as 3.46. The text colour
                    // switches to the warning value when kalanUsd is at most 0.
                    if (charged) {
                        StringBuilder balanceText = new StringBuilder("Bakiye: ");
                        balanceText.append(AppUtils.formatMoney(balance.get("bakiyeTl")));
                        balanceText.append(" (≈ ");
                        Object[] args = new Object[1];
                        Object remaining = balance.get("kalanUsd");
                        Locale locale = AppUtils.LOCALE;
                        args[0] = AppUtils.toDouble(remaining);
                        StringHelpers.appendFormatted(args, 1, locale, "%.2f $", balanceText);
                        layout.addView(AppUtils.makeText(host,
                                balanceText.append(") · Bu ay: ")
                                        .append(String.format(locale, "%.2f $",
                                                Arrays.copyOf(new Object[]{Double.valueOf(AppUtils.toDouble(balance.get("buAyUsd")))}, 1)))
                                        .toString(),
                                13.0F,
                                AppUtils.toDouble(balance.get("kalanUsd")) <= 0.0 ? -4645860 : -15198181,
                                false, 8));
                    } else {
                        layout.addView(AppUtils.makeText(host, "Şu an ücretsiz.", 13.0F, -16484265, false, 8));
                    }

                    if (ValueUtils.equal(settings.get("genelDurdu"), Boolean.valueOf(true))) {
                        layout.addView(AppUtils.makeText(host, "Corvalo hesabı bu ay genel kapasitesine ulaştı; ay başında açılır.", 12.0F, -4959479, false, 8));
                    }

                    for (Object item : partners) {
                        Map partner = (Map) item;
                        boolean available;
                        // A partner counts as available only when its "esnavia" key is non-null.
                        // Unavailable partners get the coming-soon badge and a disabled button at
                        // half alpha.
                        if (partner.get("esnavia") != null) {
                            available = true;
                        } else {
                            available = false;
                        }

                        // The checkmark and highlight need both the shared service in use and
                        // settings "ortak" equal to this partner's "kod".
                        boolean selected = usingPartner && ValueUtils.equal(settings.get("ortak"), partner.get("kod"));

                        // Free needs both prices equal to 0 and "giris" to be present, so a
                        // partner without a "giris" entry is never labelled free.
                        boolean free = AppUtils.toDouble(partner.get("giris")) == 0.0
                                && AppUtils.toDouble(partner.get("cikis")) == 0.0
                                && partner.get("giris") != null;

                        StringBuilder text = new StringBuilder();
                        text.append(partner.get("ad"));
                        text.append(" · ");
                        Object company = partner.get("sirket");
                        if (company == null) {
                            company = "";
                        }
                        text.append(company);
                        text.append(selected ? "  ✓" : "");
                        text.append('\n');
                        // Badge precedence: not available gives YAKINDA, then free gives ÜCRETSİZ,
                        // otherwise "bakiyeden". A non-null "aciklama" is appended after " · ".
                        String description = StringHelpers.appendAndGetString(text,
                                !available ? "YAKINDA" : free ? "ÜCRETSİZ" : "bakiyeden", partner, "aciklama");

                        Button button = host.button(text.append(description != null ? " · " + description : "").toString(),
                                selected ? selectedColor : null, new SelectionHandler(host, partner, holder, (byte) 1));
                        button.setEnabled(available);
                        if (!available) {
                            button.setAlpha(0.5F);
                        }

                        button.setGravity(android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
                        layout.addView(button);
                    }

                    TextView ownHeader = AppUtils.makeText(host, "🔑 Kendi hesabımla kullan", 16.0F, 0, true, 4);
                    ownHeader.setPadding(0, host.dp(14), 0, host.dp(2));
                    layout.addView(ownHeader);
                    layout.addView(AppUtils.makeText(host, "Kendi hesabınıza bağlanır; ücret doğrudan o şirkete ödenir, Corvalo'dan geçmez.", 12.0F, -9342598, false, 8));

                    // In the own-account section a partner gets a button only when the catalog has
                    // an entry whose "kod" equals the partner's "kendi". It is marked active when
                    // the resolved current partner has the same "kod".
                    for (Object item : partners) {
                        Map partner = (Map) item;
                        Map catalogEntry = null;
                        for (Object entry : catalog) {
                            if (ValueUtils.equal(((Map) entry).get("kod"), partner.get("kendi"))) {
                                catalogEntry = (Map) entry;
                                break;
                            }
                        }
                        if (catalogEntry != null) {
                            boolean active = ValueUtils.equal(current != null ? current.get("kod") : null, partner.get("kod"));
                            TextView option = host.button(new StringBuilder().append(partner.get("ad"))
                                            .append(active ? "  ✓" : "").append('\n')
                                            .append(ValueUtils.equal(catalogEntry.get("ucretsiz"), Boolean.TRUE) ? "ÜCRETSİZ KOTA" : "kendi hesabınız")
                                            .toString(),
                                    active ? selectedColor : null,
                                    new ActionTask3(host, partner, catalogEntry, holder));
                            option.setGravity(android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
                            layout.addView(option);
                        }
                    }

                    // The custom-AI option hands the whole settings map, not one partner, to
                    // SelectionHandler in mode 0.
                    layout.addView(host.button("🧩 Farklı yapay zekâ kullanmak istiyorum", null, new SelectionHandler(host, settings, holder, (byte) 0)));
                    TextView privacyNote = AppUtils.makeText(host,
                            "🔒 Kişisel bilgileriniz (telefon, TC, IBAN, ad-soyad, açık adres) önce Corvalo kapısında gizlenir; yapay zekâlara hiç gönderilmez. Anahtarlarınız şifreli saklanır.",
                            12.0F, -9342598, false, 8);
                    privacyNote.setPadding(0, host.dp(12), 0, 0);
                    layout.addView(privacyNote);
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(host).setTitle("Yapay zekânızı seçin");
                    ScrollView scrollView = new ScrollView(host);
                    scrollView.addView(layout);
                    // The dialog is created, stored in the holder and only then shown, so the
                    // holder is set before the user can press any button.
                    Dialog dialog = dialogBuilder.setView(scrollView).setNegativeButton("Kapat", null).create();
                    holder.dialog = dialog;
                    dialog.show();
                }
                break;
            }
            case 8: {
                AsistanActivity host = this.activity;
                // ownSiteRequested is cleared before the reply is checked, so even an unusable
                // reply allows a new request.
                host.ownSiteRequested = false;
                Map site;
                if (obj instanceof Map) {
                    site = (Map) obj;
                } else {
                    site = null;
                }

                // A null or non-map reply becomes Empties.MAP, so ownSite is never left null by
                // this branch.
                if (site == null) {
                    site = Empties.MAP;
                }

                host.ownSite = (Map<Object, Object>) site;
                host.renderPanel();
                result = NoValue.INSTANCE;
                break;
            }
            case 9: {
                AsistanActivity host = this.activity;
                int unused = AsistanActivity.ZERO;
                host.requests = AppUtils.toList(obj);
                host.renderPanel();
                result = NoValue.INSTANCE;
                break;
            }
            case 10: {
                Map sonuc = (Map) obj;
                AsistanActivity host = this.activity;

                int unused = AsistanActivity.ZERO;

                // Replies that arrive while the activity is finishing are ignored entirely.
                if (!host.isFinishing()) {
                    Object item = sonuc.get("hata");
                    // On an error reply awaitingReply is cleared and the error shown. The success
                    // path below leaves awaitingReply to onRequestFailed.
                    if (item != null) {
                        host.awaitingReply = false;
                        host.showToast(item.toString());
                    } else {
                        List sonuclar = AppUtils.toList(sonuc.get("sonuc"));
                        List basarisizlar = new ArrayList<>();

                        // Entries whose "tamam" is not exactly TRUE count as failures, missing
                        // keys included.
                        for (Object entry : sonuclar) {
                            if (!ValueUtils.equal(((Map) entry).get("tamam"), Boolean.TRUE)) {
                                basarisizlar.add(entry);
                            }
                        }

                        // With 5 results of which 2 failed, this reads "Sitenizde 3 değişiklik
                        // yapıldı; yapılamayan: " followed by the failed entries joined with ", "
                        // through StringTransform mode 0. With no failures it ends with ".".
                        String summary = "Sitenizde "
                                + (sonuclar.size() - basarisizlar.size())
                                + " değişiklik yapıldı"
                                + (!basarisizlar.isEmpty()
                                ? "; yapılamayan: " + CollectionText.join(basarisizlar, ", ", new StringTransform((byte) 0), 30)
                                : ".");

                        // The summary goes to onRequestFailed even when every change succeeded.
                        host.onRequestFailed(summary);
                    }
                }

                result = NoValue.INSTANCE;
                break;
            }
            case 11: {
                Map.Entry sayi = (Map.Entry) obj;
                AsistanActivity host = this.activity;

                int unused = AsistanActivity.ZERO;

                // A missing label falls back to the raw key, which must then be a String. The
                // value must be a Number and is truncated, so ("x", 4.7) with no label gives "x:
                // 4".
                String label = (String) host.typeLabels.get(sayi.getKey());

                if (label == null) {
                    label = (String) sayi.getKey();
                }

                result = label + ": " + ((Number) sayi.getValue()).intValue();
                break;
            }
            case 12: {
                AsistanActivity host = this.activity;
                int unused = AsistanActivity.ZERO;

                LinearLayout layout = new LinearLayout(host);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setPadding(48, 16, 48, 16);

                List sections = AppUtils.toList(obj);

                for (Object item : sections) {
                    Map section = (Map) item;

                    // Only setup steps whose istegeBagli is not TRUE count toward the progress
                    // total.
                    List kurulum = AppUtils.toList(section.get("kurulum"));
                    List<Map> anaAdimlar = new ArrayList<>();

                    for (Object adimObj : kurulum) {
                        Map adim = (Map) adimObj;
                        if (!ValueUtils.equal(adim.get("istegeBagli"), Boolean.TRUE)) {
                            anaAdimlar.add(adim);
                        }
                    }

                    String durum;

                    // Open sections show completed main steps over total main steps, for example 2
                    // of 3 done gives "kurulum 2/3". A closed section with its channel open shows
                    // "kapalı"; otherwise the sales-channel-closed text is shown.
                    if (ValueUtils.equal(section.get("acik"), Boolean.TRUE)) {
                        int tamamlanan = 0;

                        for (Map adim : anaAdimlar) {
                            if (ValueUtils.equal(adim.get("tamam"), Boolean.TRUE)) {
                                tamamlanan++;
                            }
                        }

                        durum = "açık · kurulum " + tamamlanan + "/" + anaAdimlar.size();
                    } else if (ValueUtils.equal(section.get("kanalAcik"), Boolean.TRUE)) {
                        durum = "kapalı";
                    } else {
                        durum = "satış kanalı kapalı";
                    }

                    String satir = section.get("ad") + " · " + durum;

                    // Open sections get one text colour and all others a second, shared colour.
                    TextView textView = AppUtils.makeText(
                            host,
                            satir,
                            14.0F,
                            ValueUtils.equal(section.get("acik"), Boolean.TRUE) ? -15198181 : -7829368,
                            false,
                            8
                    );

                    textView.setPadding(0, 8, 0, 8);
                    layout.addView(textView);
                }

                AlertDialog.Builder dialog = new AlertDialog.Builder(host)
                        .setTitle("Bölümler");

                ScrollView scrollView = new ScrollView(host);
                scrollView.addView(layout);

                dialog.setView(scrollView)
                        .setPositiveButton("Kapat", null)
                        .show();

                result = NoValue.INSTANCE;
                break;
            }
            // Any mode outside 0 to 12 lands here and does the same as modes 5 and 9: it stores
            // the list and redraws.
            default: {
                AsistanActivity host = this.activity;
                int unused = AsistanActivity.ZERO;
                host.requests = AppUtils.toList(obj);
                host.renderPanel();
                result = NoValue.INSTANCE;
                break;
            }
        }

        return result;
    }
}
