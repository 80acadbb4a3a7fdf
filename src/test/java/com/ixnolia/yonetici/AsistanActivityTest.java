/*
 * Runs the assistant screen end to end with Robolectric at sw800dp against a StubServer. It covers
 * chat and what is sent to the model, dictation and read-aloud, attachments, switching firms,
 * control levels, approving or rejecting suggestions, auto mode, the daily activity log, provider
 * choice, requests to the team, section shortcuts and starting a new conversation. Tests seed data
 * through server RPCs, direct tree writes (putTree) and function calls (edge). They then act on
 * views found by text prefix and wait for the screen to catch up. open signs in first; start only
 * opens the screen and waits until level and status have loaded.
 */
package com.ixnolia.yonetici;

import static com.ixnolia.yonetici.StubServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PanelNavigator;

/** The assistant, opened as the drawer's "/panel/asistan" route opens it, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp")
public class AsistanActivityTest {
    /**
     * The application context used for signIn and for the clipboard.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Signs in, then opens the screen; a test that is already signed in calls start instead.
     */
    private AsistanActivity open(StubServer server, String question) throws Exception {
        server.signIn(context);
        return start(question);
    }

    /** Opens the screen for a user already signed in (a second signIn would rewrite firmalar/FIRM). */
    private AsistanActivity start(String question) throws Exception {
        // A set-up plain Activity, used only as the source of the route intent.
        Activity panel = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = PanelNavigator.createRouteIntent(panel, StubServer.FIRM, "/panel/asistan", "Asistan");
        // The question extra is added only when one is given.
        if (question != null) {
            intent.putExtra("soru", question);
        }
        AsistanActivity activity = Robolectric.buildActivity(AsistanActivity.class, intent).setup().get();
        // The level chips are selected once otomatik_durumum has answered.
        StubServer.await(() -> activity.level != null && activity.status != null);
        return activity;
    }


    /**
     * Returns the first TextView from texts(root), in that order, whose text starts with the
     * prefix; null when none does.
     */
    static TextView find(View root, String start) {
        for (TextView view : texts(root)) {
            if (view.getText().toString().startsWith(start)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Unlike find, it matches the part anywhere in the text.
     */
    static boolean shows(View root, String part) {
        for (TextView view : texts(root)) {
            if (view.getText().toString().contains(part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clicks the TextView itself. Unlike AraclarActivityTest.click there is no parent fallback and
     * no looper idling; the assertion names the missing prefix.
     */
    static void click(View root, String start) {
        TextView view = find(root, start);
        assertNotNull(start, view);
        view.performClick();
    }

    /**
     * The content view of the latest AlertDialog, taken from its shadow.
     */
    private static View dialogView() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    /**
     * Creates a pending suggestion with a fixed reason and returns its id from "oneri". Cards are
     * headed "<label>  #<id>", so the id is how a test finds its card.
     */
    private static long suggest(StubServer server, String tur, JSONObject veri) throws Exception {
        JSONObject body = new JSONObject().put("f", StubServer.FIRM).put("tur", tur).put("veri", veri).put("gerekce", "Deneme gerekçesi");
        return ((JSONObject) server.rpc("yz_oneri_olustur", body)).getLong("oneri");
    }

    /**
     * Chat: sending rules, the thinking line, what went to the model, stored history and a second
     * question.
     */
    @Test
    public void jA1ChatWithTheAssistant() throws Exception {
        try (StubServer server = new StubServer()) {
            AsistanActivity activity = open(server, "Bugün kaç sipariş var? Numaram 0532 111 22 33");
            // An order with no items, an extra fee of 50 and pickup set. The reply below counts it
            // as 1 order of 50.00 TL.
            server.rpc("siparis_gir", new JSONObject().put("f", StubServer.FIRM).put("kalemler", new JSONArray())
                    .put("ek_ucret", 50).put("gelal", true));
            // Messages and cards are searched under this container.
            View root = activity.getChipContainer();
            // The "soru" extra only fills the input; nothing is sent until "Gönder".
            assertEquals("Bugün kaç sipariş var? Numaram 0532 111 22 33", activity.input.getText().toString());
            assertTrue(activity.messages.isEmpty());
            // Input that is only spaces is not sent; the message list stays empty.
            activity.input.setText("   ");
            click((View) activity.input.getParent(), "Gönder");
            assertTrue(activity.messages.isEmpty());
            activity.input.setText("Bugün kaç sipariş var? Numaram 0532 111 22 33");
            click((View) activity.input.getParent(), "Gönder");
            // The thinking line shows while the reply is awaited and is gone once it arrives.
            assertTrue(shows(root, "Asistan düşünüyor…"));
            StubServer.await(() -> shows(root, "Bugün 1 sipariş, 50.00 TL."));
            assertFalse(shows(root, "Asistan düşünüyor…"));
            // What went to the model: the question with the phone hidden, and the order read.
            click(root, "▸ Asistana ne gönderildi? (sorunuzdan 1 kişisel bilgi gizlendi)");
            View sent = dialogView();
            // The dialog shows the question with the number replaced by [gizli], and lists the
            // siparisleri_oku read.
            assertTrue(shows(sent, "Sorunuz: Bugün kaç sipariş var? Numaram [gizli]"));
            assertTrue(shows(sent, "siparisleri_oku"));
            // The conversation is stored and read back by yz_sohbetim.
            StubServer.await(() -> {
                try {
                    return ((JSONArray) server.rpc("yz_sohbetim", new JSONObject().put("f", StubServer.FIRM))).length() == 2;
                } catch (Exception e) {
                    return false;
                }
            });
            JSONArray stored = (JSONArray) server.rpc("yz_sohbetim", new JSONObject().put("f", StubServer.FIRM));
            // Index 1 is the reply, stored with role "asistan".
            assertEquals("asistan", stored.getJSONObject(1).getString("rol"));
            // A second question reads other stored data: the pending suggestions.
            suggest(server, "atama_kurali", new JSONObject().put("maxPaketSayisi", 3));
            activity.input.setText("Bekleyen öneri var mı?");
            click((View) activity.input.getParent(), "Gönder");
            StubServer.await(() -> shows(root, "Onayınızı bekleyen 1 öneri var."));
        }
    }

    /**
     * Dictation: the permission request and its refusal, partial and final words, then read-aloud
     * of the reply.
     */
    @Test
    public void jA2DictateAndListen() throws Exception {
        try (StubServer server = new StubServer()) {
            AsistanActivity activity = open(server, null);
            // Without the microphone permission it is asked for; a refusal is told.
            activity.micButton.performClick();
            org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            assertEquals("android.permission.RECORD_AUDIO", asked.requestedPermissions[0]);
            // -1 is PackageManager.PERMISSION_DENIED; the refusal is shown as a toast.
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
            assertEquals("Mikrofon izni verilmedi.", ShadowToast.getTextOfLatestToast());
            // With the permission granted, the next press starts recognition.
            shadowOf(activity.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
            activity.micButton.performClick();
            android.speech.SpeechRecognizer recognizer = org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer();
            // The recogniser intent asks for Turkish (tr-TR).
            assertEquals("tr-TR", shadowOf(recognizer).getLastRecognizerIntent().getStringExtra("android.speech.extra.LANGUAGE"));
            assertTrue(activity.listening);
            // The options row is visible while listening.
            assertEquals(View.VISIBLE, activity.optionsLayout.getVisibility());
            // The recogniser's words, given by hand: partial, then final.
            android.os.Bundle partial = new android.os.Bundle();
            partial.putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(java.util.Arrays.asList("bugün kaç")));
            // Partial words fill the input; the final words replace them and end listening.
            shadowOf(recognizer).triggerOnPartialResults(partial);
            assertEquals("bugün kaç", activity.input.getText().toString());
            android.os.Bundle done = new android.os.Bundle();
            done.putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(java.util.Arrays.asList("bugün kaç sipariş var")));
            shadowOf(recognizer).triggerOnResults(done);
            assertEquals("bugün kaç sipariş var", activity.input.getText().toString());
            assertFalse(activity.listening);
            // "sesli oku" reads the reply aloud.
            activity.speakBox.setChecked(true);
            assertNotNull(activity.tts);
            click((View) activity.input.getParent(), "Gönder");
            // Sending the dictated question; the spoken text must equal the reply. Nothing is
            // seeded in this test, so it reads 0 orders and 0.00 TL.
            StubServer.await(() -> !activity.waiting);
            assertEquals("Bugün 0 sipariş, 0.00 TL.", shadowOf(activity.tts).getLastSpokenText());
        }
    }

    /** Serves the picked test files' names, sizes and types, as a document provider does. */
    public static final class Files extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) {
            // The two OpenableColumns names the resolver is queried for. Each file reports 20
            // bytes and its last path segment as its name.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{"_display_name", "_size"});
            cursor.addRow(new Object[]{uri.getLastPathSegment(), 20});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            String name = uri.getLastPathSegment();
            // The type comes from the extension only: .csv, .png, and any other name gets the
            // Excel type, as tablo.xls does.
            return name.endsWith(".csv") ? "text/csv" : name.endsWith(".png") ? "image/png" : "application/vnd.ms-excel";
        }

        /**
         * Writes are not supported here: insert returns null, and delete and update report zero
         * rows.
         */
        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Attachments: picking several files, refusing an unreadable type, sending with no text, and
     * dropping what is waiting.
     */
    @Test
    public void jA3AttachAnImageOrFile() throws Exception {
        try (StubServer server = new StubServer()) {
            AsistanActivity activity = open(server, null);
            // Registers Files under the asistan.test authority, so the resolver's query and
            // getType for these URIs reach it.
            Robolectric.setupContentProvider(Files.class, "asistan.test");
            android.net.Uri csv = android.net.Uri.parse("content://asistan.test/menu.csv");
            android.net.Uri png = android.net.Uri.parse("content://asistan.test/foto.png");
            android.net.Uri xls = android.net.Uri.parse("content://asistan.test/tablo.xls");
            // Two CSV lines (header and one row). The PNG stream holds only a few bytes; the xls
            // gets no stream, since its type is refused.
            shadowOf(activity.getContentResolver()).registerInputStream(csv, new java.io.ByteArrayInputStream("ad,fiyat\nAyran,20\n".getBytes("UTF-8")));
            shadowOf(activity.getContentResolver()).registerInputStream(png, new java.io.ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
            click(activity.getWindow().getDecorView(), "📎");
            // The paperclip opens ACTION_OPEN_DOCUMENT for a result.
            Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
            // Three URIs in ClipData, the way a multi-select pick returns them.
            android.content.ClipData clip = android.content.ClipData.newRawUri("ekler", csv);
            clip.addItem(new android.content.ClipData.Item(png));
            clip.addItem(new android.content.ClipData.Item(xls));
            Intent picked = new Intent();
            picked.setClipData(clip);
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);
            // The line lists only the two accepted files, plus ✕; tablo.xls is refused by a toast.
            assertEquals("📎 menu.csv   📎 foto.png   ✕", activity.extraLine.getText().toString());
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("tablo.xls: bu dosya türü okunamıyor"));
            // Sent with no text: the default question goes with both files.
            click((View) activity.input.getParent(), "Gönder");
            // The attachment line is hidden once its files have been sent.
            assertEquals(View.GONE, activity.extraLine.getVisibility());
            // The CSV summary counts 2 lines and quotes the first one.
            StubServer.await(() -> shows(activity.getChipContainer(), "menu.csv: 2 satır; ilk satır \"ad,fiyat\"."));
            assertTrue(shows(activity.getChipContainer(), "Bu eki inceler misin?\n📎 menu.csv 📎 foto.png"));
            // The image reply gives 0 KB for a file this small.
            assertTrue(shows(activity.getChipContainer(), "foto.png: 0 KB resim aldım."));
            // Tapping the attachment line drops what is waiting.
            shadowOf(activity.getContentResolver()).registerInputStream(csv, new java.io.ByteArrayInputStream("x".getBytes("UTF-8")));
            click(activity.getWindow().getDecorView(), "📎");
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(csv));
            assertEquals(View.VISIBLE, activity.extraLine.getVisibility());
            // Tapping the line drops every waiting attachment and hides it.
            activity.extraLine.performClick();
            assertEquals(View.GONE, activity.extraLine.getVisibility());
            assertTrue(activity.attachments.isEmpty());
        }
    }

    /**
     * Switching firms: a second firm owned by the same patron appears as a chip and brings its own
     * stored chat.
     */
    @Test
    public void jA4SwitchBusiness() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            // The own firm is read so its patron can be copied into the second firm; the same user
            // then owns both.
            JSONObject me = (JSONObject) server.tree("firmalar/" + StubServer.FIRM);
            // Stores a chat for 654321 before the screen opens.
            server.rpc("yz_sohbet_yaz", new JSONObject().put("f", "654321")
                    .put("mesajlar", new JSONArray().put(new JSONObject().put("rol", "kullanici").put("metin", "İkinci şubenin sorusu"))));
            // Written straight to the tree, without signing in again.
            putTree(server, "firmalar/654321", new JSONObject().put("ad", "İkinci Şube").put("patron", me.getString("patron")));
            AsistanActivity activity = start(null);
            View root = activity.getChipContainer();
            StubServer.await(() -> shows(root, "İkinci Şube"));
            // The current firm's chip carries its name and "(açık)".
            assertTrue(shows(root, "Deneme Büfe (açık)"));
            click(root, "İkinci Şube");
            // Tapping the second firm loads its stored chat and makes it the screen's firm code.
            StubServer.await(() -> shows(root, "İkinci şubenin sorusu"));
            assertEquals("654321", activity.firmaKod());
        }
    }

    /**
     * Control levels: each chip change is saved on the server, and full control turns auto mode
     * on.
     */
    @Test
    public void jA5SetTheAiControlLevel() throws Exception {
        try (StubServer server = new StubServer()) {
            AsistanActivity activity = open(server, null);
            View root = activity.getChipContainer();
            // The level starts at "kapali".
            assertEquals("kapali", activity.level);
            // Tapping the level already chosen sends nothing.
            click(root, "Kapalı");
            click(root, "Tam kontrol");
            // Waits for the level to change after the click.
            StubServer.await(() -> "tam".equals(activity.level));
            // The level turned auto mode on; its status is loaded again and the chip shows it.
            StubServer.await(() -> find(activity.getChipContainer(), "Otomatik mod açık") != null);
            // The server now reports auto mode on at level "tam".
            JSONObject state = (JSONObject) server.rpc("otomatik_durumum", new JSONObject().put("f", StubServer.FIRM));
            assertTrue(state.getBoolean("acik"));
            assertEquals("tam", state.getString("seviye"));
            // The "yz" update reloads the status; full control tells what it did since it started.
            StubServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() != null);
            // With nothing done yet, the report starts "Henüz bir işlem yapılmadı.".
            assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Henüz bir işlem yapılmadı."));
            click(activity.getChipContainer(), "Yarı kontrol");
            // "Yarı kontrol" stores "yari".
            StubServer.await(() -> "yari".equals(activity.level));
            state = (JSONObject) server.rpc("otomatik_durumum", new JSONObject().put("f", StubServer.FIRM));
            assertEquals("yari", state.getString("seviye"));
            click(activity.getChipContainer(), "Kapalı");
            StubServer.await(() -> "kapali".equals(activity.level));
            // Back at "Kapalı", the server reports auto mode off.
            assertFalse(((JSONObject) server.rpc("otomatik_durumum", new JSONObject().put("f", StubServer.FIRM))).getBoolean("acik"));
        }
    }

    /**
     * Status and connection: a ready assistant, a suggestion arriving on the open screen, and a
     * failed own key.
     */
    @Test
    public void jA6StatusConnectionAndLiveUpdates() throws Exception {
        try (StubServer server = new StubServer()) {
            AsistanActivity activity = open(server, null);
            View root = activity.getChipContainer();
            // The loaded status marks the assistant ready, so the not-connected note is absent.
            assertEquals(Boolean.TRUE, activity.status.get("hazir"));
            assertFalse(shows(root, "Asistan henüz bağlanmadı"));
            // A suggestion the assistant writes on the server reaches the open screen through "yz".
            server.awaitLive("yz");
            // The suggestion is written only after awaitLive("yz") has returned. Its card states
            // the limit of 4 packages per courier.
            suggest(server, "atama_kurali", new JSONObject().put("maxPaketSayisi", 4));
            StubServer.await(() -> shows(activity.getChipContainer(), "Kurye başına en çok 4 paket"));
            // An own key that fails its check leaves the assistant unconnected (the screen opened again).
            server.rpc("yz_saglayici_ayarla", new JSONObject().put("f", StubServer.FIRM).put("saglayici", "openrouter")
                    .put("model", "m").put("anahtar", "kisa-anahtar"));
            // Asks the yz-asistan function to check that provider for the firm.
            edge(server, "yz-asistan", new JSONObject().put("saglayiciDene", StubServer.FIRM));
            AsistanActivity again = start(null);
            // On the screen opened again, the failed check shows as not connected, and a sent
            // message gets the connection warning.
            StubServer.await(() -> shows(again.getChipContainer(), "Asistan henüz bağlanmadı"));
            again.input.setText("Merhaba");
            click((View) again.input.getParent(), "Gönder");
            StubServer.await(() -> shows(again.getChipContainer(), "⚠ yapay zekâ bağlantısı çalışmıyor"));
        }
    }

    /** Finds the card headed "<label>  #<id>" and presses its button. */
    private static void press(AsistanActivity activity, String heading, String button) {
        TextView title = find(activity.getChipContainer(), heading);
        assertNotNull(heading, title);
        click((View) title.getParent(), button);
    }

    /**
     * One suggestion of each type is approved and its effect checked on the server; one more is
     * rejected.
     */
    @Test
    public void jA7ApproveOrRejectSuggestions() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            String f = StubServer.FIRM;
            // Ayran at 20 is the product the site suggestion changes to 25.
            server.rpc("urun_kaydet", new JSONObject().put("f", f).put("ad", "Ayran").put("fiyat", 20));
            // The own site is marked connected, so site changes apply at once.
            putTree(server, "firmalar/" + f + "/kendiSite", new JSONObject().put("bagli", true).put("adres", "site.example"));
            // An existing Tuesday shift; the plan suggestion must add Monday and keep it.
            putTree(server, "firmalar/" + f + "/kuryeler/5551112233", new JSONObject().put("mesaiProgrami",
                    new JSONObject().put("Sal", new JSONObject().put("baslangic", "10:00").put("bitis", "18:00"))));
            // Each suggestion's id is kept to find its card by heading.
            long masa = suggest(server, "masa_plani", new JSONObject().put("alan", "Bahçe").put("masalar", new JSONArray()
                    .put(new JSONObject().put("ad", "B1").put("kisi", 4)).put(new JSONObject().put("ad", "B2").put("kisi", 2))));
            long otomatik = suggest(server, "otomatik_ac", new JSONObject().put("uyum", 87.5));
            long kural = suggest(server, "atama_kurali", new JSONObject().put("maxPaketSayisi", 3));
            long ilan = suggest(server, "ilan", new JSONObject().put("gunler", new JSONArray().put("Cmt").put("Paz"))
                    .put("baslangic", "18:00").put("bitis", "23:00").put("adet", 2));
            long kanal = suggest(server, "kanal_secimi", new JSONObject().put("seviye", "ozel").put("kanallar",
                    new JSONObject().put("site", true).put("whatsapp", true)).put("platformlar", new JSONArray().put(new JSONObject().put("ad", "Yemek Pazarı"))));
            long gider = suggest(server, "gider", new JSONObject().put("kategori", "Yakıt").put("tutar", 250));
            long site = suggest(server, "dis_site", new JSONObject().put("degisiklikler", new JSONArray()
                    .put(new JSONObject().put("ad", "Ayran").put("islem", "fiyat").put("eskiFiyat", 20).put("fiyat", 25))
                    .put(new JSONObject().put("ad", "Kola").put("islem", "indirim_kaldir"))));
            long yogunluk = suggest(server, "yogunluk_ayari", new JSONObject().put("bolum", "mutfak").put("kapasite", 10).put("enAz", 2)
                    .put("carpanlar", new JSONArray().put(new JSONObject().put("carpan", 1.5).put("gun", 5).put("bas", 18).put("bit", 22))));
            long mesaj = suggest(server, "kuryeye_mesaj", new JSONObject().put("kuryeNo", 7).put("tel", "5551112233").put("metin", "Yarın 9'da gel"));
            long mesai = suggest(server, "mesai_programi", new JSONObject().put("kuryeNo", 7).put("tel", "5551112233").put("gun", "Pzt")
                    .put("baslangic", "09:00").put("bitis", "17:00"));
            long aktarim = suggest(server, "ice_aktarim", new JSONObject().put("tur", "urunler").put("dosya", "liste.csv")
                    .put("satirlar", new JSONArray().put(new JSONObject().put("ad", "Su").put("fiyat", 10))));
            long sikayet = suggest(server, "sikayet", new JSONObject().put("metin", "Ayran eksik geldi").put("kanal", "telefon")
                    .put("musteri", "Ali").put("telefon", "905551112233").put("urunler", "Ayran").put("sikayet", 41));
            // A type the cards have no label for is headed by its raw name.
            long diger = suggest(server, "menu_duzeni", new JSONObject());
            // A second assignment-rule suggestion, kept to be rejected.
            long red = suggest(server, "atama_kurali", new JSONObject().put("maxPaketSayisi", 9));
            AsistanActivity activity = start(null);
            View root = activity.getChipContainer();
            StubServer.await(() -> shows(root, "Onayınızı bekleyen öneriler"));
            // The plan summary sums the seats: B1 for 4 plus B2 for 2 gives 2 tables for 6 people.
            assertTrue(shows(root, "Bahçe: 2 masa (6 kişilik)"));

            press(activity, "Masa planı  #" + masa, "Onayla ve uygula");
            StubServer.await(() -> "Bahçe planı uygulandı (Masalar).".equals(ShadowToast.getTextOfLatestToast()));
            // The area name is percent-encoded in UTF-8 in the query.
            assertEquals(2, server.rows("masalar?firma_kod=eq." + f + "&alan=eq.Bah%C3%A7e").length());

            press(activity, "Otomatik atamayı açma  #" + otomatik, "Onayla ve uygula");
            StubServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Otomatik atama açıldı"));
            // Turning auto assignment on stores "otomatik" as the package layout.
            assertEquals("otomatik", server.tree("firmalar/" + f + "/paketDuzeni"));

            press(activity, "Otomatik atama kuralı (sizin alışkanlığınızdan)  #" + kural, "Onayla ve uygula");
            // An applied card is removed; its limit of 3 is stored under maxPaketSayisi.
            StubServer.await(() -> find(activity.getChipContainer(), "Otomatik atama kuralı (sizin alışkanlığınızdan)  #" + kural) == null);
            assertEquals(3, server.tree("firmalar/" + f + "/maxPaketSayisi"));

            // Approving the job post opens IlanVerActivity instead of applying it on the server.
            press(activity, "Kurye ilanı  #" + ilan, "Onayla, ilan formunu aç");
            StubServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(IlanVerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            // The channel choice waits for the risk box.
            press(activity, "Satış kanalları seçimi  #" + kanal, "Onayla ve kaydet");
            assertEquals("Önce riski göze aldığınızı işaretleyin.", ShadowToast.getTextOfLatestToast());
            // Ticks the risk box inside the same card, then approves again.
            click((View) find(activity.getChipContainer(), "Satış kanalları seçimi  #" + kanal).getParent(), "Anlaşmanın iptal");
            press(activity, "Satış kanalları seçimi  #" + kanal, "Onayla ve kaydet");
            StubServer.await(() -> "Satış kanalları kaydedildi.".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("ozel", ((JSONObject) server.tree("firmalar/" + f + "/kanalSecimi")).getString("seviye"));

            press(activity, "Gider (fişten)  #" + gider, "Onayla ve uygula");
            StubServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Gider Muhasebe'ye yazıldı: Yakıt"));
            // The expense is stored with its amount of 250.
            assertEquals(250.0, server.rows("giderler?firma_kod=eq." + f).getJSONObject(0).getDouble("tutar"), 0.001);

            // The site card says it is applied at once, because the site is marked connected.
            StubServer.await(() -> shows(activity.getChipContainer(), "Onaylarsanız sitenize hemen uygulanır."));
            press(activity, "Kendi sitenizde değişiklik  #" + site, "Onayla, siteme uygula");
            // One change is made (Ayran to 25); Kola is listed as not on the site.
            StubServer.await(() -> "Sitenizde 1 değişiklik yapıldı; yapılamayan: Kola (sitede yok)".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(25, server.rows("urunler?firma_kod=eq." + f + "&ad=eq.Ayran").getJSONObject(0).getInt("fiyat"));

            press(activity, "Gereken çalışan hesabı  #" + yogunluk, "Onayla ve uygula");
            StubServer.await(() -> "Mutfak için gereken çalışan hesabı güncellendi (Mesai planı).".equals(ShadowToast.getTextOfLatestToast()));
            // The kitchen capacity of 10 is stored under yogunluk/mutfak.
            assertEquals(10, ((JSONObject) server.tree("firmalar/" + f + "/yogunluk/mutfak")).getInt("kapasite"));

            // The courier message is sent as edited on the card.
            TextView message = find((View) find(activity.getChipContainer(), "Kuryeye mesaj  #" + mesaj).getParent(), "Yarın 9'da gel");
            // The edited text replaces the suggested one before approval.
            message.setText("Yarın 10'da gel");
            press(activity, "Kuryeye mesaj  #" + mesaj, "Onayla ve gönder");
            StubServer.await(() -> find(activity.getChipContainer(), "Kuryeye mesaj  #" + mesaj) == null);
            // The courier receives the edited text.
            assertEquals("Yarın 10'da gel", ((JSONObject) server.tree("firmalar/" + f + "/kuryeler/5551112233/mesaj")).getString("metin"));

            press(activity, "Mesai programı değişikliği  #" + mesai, "Onayla ve uygula");
            StubServer.await(() -> find(activity.getChipContainer(), "Mesai programı değişikliği  #" + mesai) == null);
            // Monday is added at 09:00; Tuesday keeps 10:00.
            JSONObject plan = (JSONObject) server.tree("firmalar/" + f + "/kuryeler/5551112233/mesaiProgrami");
            assertEquals("09:00", plan.getJSONObject("Pzt").getString("baslangic"));
            assertEquals("10:00", plan.getJSONObject("Sal").getString("baslangic"));

            press(activity, "Dosyadan aktarım  #" + aktarim, "Onayla ve uygula");
            StubServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Satırlar eklendi."));
            // The imported row Su now exists as a product.
            assertEquals(1, server.rows("urunler?firma_kod=eq." + f + "&ad=eq.Su").length());

            press(activity, "Müşteri şikâyeti  #" + sikayet, "Eksiği gönder");
            // "Eksiği gönder" opens a free order with source sikayet, holding the complaint's
            // items.
            StubServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Ücretsiz sipariş açıldı (no "));
            JSONArray free = server.rows("siparisler?firma_kod=eq." + f + "&kaynak=eq.sikayet");
            assertEquals("Ayran", free.getJSONObject(0).getJSONArray("kalemler").getJSONObject(0).getString("ad"));
            // The toast carries the new order's id.
            assertTrue(ShadowToast.getTextOfLatestToast().contains("(no " + free.getJSONObject(0).getLong("id") + ")"));

            press(activity, "menu_duzeni  #" + diger, "Onayla ve uygula");
            // A type with no action of its own is only marked approved.
            StubServer.await(() -> "Onaylandı.".equals(ShadowToast.getTextOfLatestToast()));
            press(activity, "Otomatik atama kuralı (sizin alışkanlığınızdan)  #" + red, "Reddet");
            StubServer.await(() -> "Öneri reddedildi.".equals(ShadowToast.getTextOfLatestToast()));
            // The pending section is gone once no suggestion waits.
            StubServer.await(() -> !shows(activity.getChipContainer(), "Onayınızı bekleyen öneriler"));
            assertEquals(0, server.rows("yz_oneriler?durum=eq.bekliyor").length());
            // The rejected suggestion stays stored, with state "reddedildi".
            assertEquals("reddedildi", server.rows("yz_oneriler?id=eq." + red).getJSONObject(0).getString("durum"));
        }
    }

    /**
     * Auto mode: the chip, frequency, handing over with an instruction, an action it carries out
     * and takes back, then stopping it.
     */
    @Test
    public void jA8AutoMode() throws Exception {
        try (StubServer server = new StubServer()) {
            AsistanActivity activity = open(server, null);
            // The auto-mode chip appears once the assistant mentions it.
            activity.input.setText("Bu otomatik şey ne yapar?");
            click((View) activity.input.getParent(), "Gönder");
            // The chip appears only after a reply mentions auto mode.
            StubServer.await(() -> find(activity.getChipContainer(), "Otomatik mod") != null);
            click(activity.getChipContainer(), "Otomatik mod");
            StubServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            View card = dialogView();
            // The default frequency is Normal.
            assertTrue(shows(card, "Sıklık: Normal (önemli durumda bakar)"));
            click(card, "Sıklık:");
            // List item 2 is Tasarruflu.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
            StubServer.await(() -> shows(card, "Sıklık: Tasarruflu"));
            // Hand it over for 4 hours with an instruction.
            for (TextView view : texts(card)) {
                if ("Talimat (isteğe bağlı)".contentEquals(view.getHint() == null ? "" : view.getHint())) {
                    view.setText("Kuryelere kibar yaz");
                }
            }
            click(card, "Otomatiğe al…");
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
            StubServer.await(() -> shows(card, "Talimat: Kuryelere kibar yaz"));
            // Full control now runs: the screen reports once what it did since it started.
            StubServer.await(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() != null);
            // The status line starts "Açık · " and ends with the time it runs until.
            assertTrue(find(card, "Açık · ").getText().toString().endsWith(" kadar"));
            // While it is in charge, a pending courier message is carried out and logged, and can be taken back.
            suggest(server, "kuryeye_mesaj", new JSONObject().put("kuryeNo", 3).put("tel", "5550001122").put("metin", "Merkeze dön"));
            click(card, "Sıklık:");
            // The test picks frequency item 1 before waiting for the logged action.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            StubServer.await(() -> shows(card, "Kuryeye mesaj · Kurye No 3: Merkeze dön"));
            // The message was written under the courier's entry.
            assertEquals("Merkeze dön", ((JSONObject) server.tree("firmalar/" + StubServer.FIRM + "/kuryeler/5550001122/mesaj")).getString("metin"));
            click(card, "Geri al");
            StubServer.await(() -> shows(card, "(geri alındı)"));
            // Taking it back removes the message, which the tree reports as JSON null.
            assertEquals(JSONObject.NULL, server.tree("firmalar/" + StubServer.FIRM + "/kuryeler/5550001122/mesaj"));
            click(card, "Durdur, ben devralıyorum");
            // Once stopped, the hand-over button is back and the server reports auto mode off.
            StubServer.await(() -> find(card, "Otomatiğe al…") != null);
            assertFalse(((JSONObject) server.rpc("otomatik_durumum", new JSONObject().put("f", StubServer.FIRM))).getBoolean("acik"));
        }
    }

    /**
     * Today's AI activity: the log dialog, the remaining budget and the per-channel filters.
     */
    @Test
    public void jA9TodaysAiActivity() throws Exception {
        try (StubServer server = new StubServer()) {
            AsistanActivity activity = open(server, null);
            activity.input.setText("Bugün sipariş var mı?");
            click((View) activity.input.getParent(), "Gönder");
            StubServer.await(() -> !activity.waiting);
            // Turns auto mode on for 2 hours straight through the RPC; the log shows this as
            // "Başladı · 2 saat".
            server.rpc("otomatik_ayarla", new JSONObject().put("f", StubServer.FIRM).put("acik", true).put("saat", 2));
            // Full control reports once what it did since it started, on the screen opened again.
            AsistanActivity again = start(null);
            StubServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() != null);
            click(again.getChipContainer(), "Bugün yapay zekâ");
            StubServer.await(() -> "Bugün yapay zekâ".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
            View logs = dialogView();
            // The budget line shows either 5,00 $ or any 4,… value, so some spending by the chat
            // above is accepted.
            StubServer.await(() -> shows(logs, "Yapay zekâ hakkı: 5,00 $ kaldı") || shows(logs, "Yapay zekâ hakkı: 4,"));
            assertTrue(shows(logs, "Başladı: 1"));
            assertTrue(shows(logs, "Bugün sipariş var mı?"));
            // The channel filter asks again for one channel.
            click(logs, "\u2699\ufe0f 1");
            StubServer.await(() -> !shows(logs, "Bugün sipariş var mı?"));
            assertTrue(shows(logs, "Başladı · 2 saat"));
            // A chip with count 0 leaves an empty log.
            click(logs, "\ud83d\udcde 0");
            StubServer.await(() -> shows(logs, "Bugün kayıt yok."));
        }
    }

    /**
     * Waits for two more messages: the question and its reply.
     */
    private static void ask(AsistanActivity activity, String question) throws Exception {
        int count = activity.messages.size();
        activity.input.setText(question);
        click((View) activity.input.getParent(), "Gönder");
        StubServer.await(() -> activity.messages.size() == count + 2);
    }

    private static AlertDialog latest() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * True only for a showing AlertDialog with exactly this title; a missing title compares as
     * "null".
     */
    private static boolean titled(String title) {
        return latest() != null && latest().isShowing() && title.contentEquals(String.valueOf(shadowOf(latest()).getTitle()));
    }

    /**
     * Provider choice: a shared model, an own key, testing and cutting that connection, then a
     * custom service.
     */
    @Test
    public void jA10ChooseTheAiProvider() throws Exception {
        try (StubServer server = new StubServer()) {
            AsistanActivity activity = open(server, null);
            JSONObject firm = new JSONObject().put("f", StubServer.FIRM);
            click(activity.getChipContainer(), "Yapay zekâ seçimi");
            StubServer.await(() -> titled("Yapay zekânızı seçin"));
            // The shared fast model is marked as chosen at first.
            assertTrue(shows(dialogView(), "Hızlı model · OpenRouter  ✓"));
            // A shared model.
            click(dialogView(), "Güçlü model · OpenRouter");
            // Kept to check that choosing a model closes the picker.
            AlertDialog shared = latest();
            StubServer.await(() -> "Güçlü model Ornekia üzerinden kullanılıyor ✓".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(shared.isShowing());
            // The server records the strong model as the shared choice.
            assertEquals("guclu", ((JSONObject) server.rpc("yz_saglayici_durumu", firm)).getString("ortak"));
            // The own account: a short key is refused, a pasted one is saved and tried.
            click(activity.getChipContainer(), "Yapay zekâ seçimi");
            StubServer.await(() -> titled("Yapay zekânızı seçin") && shows(dialogView(), "Güçlü model · OpenRouter  ✓"));
            click(dialogView(), "Hızlı model\nkendi hesabınız");
            StubServer.await(() -> titled("Hızlı model — kendi hesabınızla"));
            AlertDialog keyDialog = latest();
            View keyForm = dialogView();
            // The key field is the form's last EditText.
            TextView key = null;
            for (TextView view : texts(keyForm)) {
                if (view instanceof android.widget.EditText) {
                    key = view;
                }
            }
            key.setText("kisa");
            keyDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // A key this short is refused with a toast before anything is sent.
            assertEquals("Anahtarı yapıştırın.", ShadowToast.getTextOfLatestToast());
            ((android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(android.content.ClipData.newPlainText("anahtar", "  sk-deneme-0123456789abcdef  "));
            click(keyForm, "📋 Panodan yapıştır");
            // Pasting trims the spaces around the clipboard text.
            assertEquals("sk-deneme-0123456789abcdef", key.getText().toString());
            keyDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> "OpenRouter kendi hesabınızla bağlandı ✓".equals(ShadowToast.getTextOfLatestToast()));
            JSONObject state = (JSONObject) server.rpc("yz_saglayici_durumu", firm);
            assertEquals("openrouter", state.getString("saglayici"));
            // The saved key is tried, and the provider is reported as connected ("bagli").
            assertEquals("bagli", state.getString("durum"));
            // The connection card: test it, then cut it (back to the shared account).
            click(activity.getChipContainer(), "Yapay zekâ seçimi");
            // The picker now opens with the connection card.
            StubServer.await(() -> titled("Yapay zekânızı seçin") && shows(dialogView(), "Bağlı: Hızlı model · kendi hesabınız · çalışıyor"));
            View picker = dialogView();
            click(picker, "Bağlantıyı dene");
            StubServer.await(() -> "Bağlantı çalışıyor.".equals(ShadowToast.getTextOfLatestToast()));
            click(picker, "Bağlantıyı kes");
            // Cutting the connection asks for confirmation; the positive button confirms.
            latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> "Bağlantı kesildi.".equals(ShadowToast.getTextOfLatestToast()));
            // Without its own key, the firm is back on the shared account.
            assertEquals("ortak", ((JSONObject) server.rpc("yz_saglayici_durumu", firm)).getString("saglayici"));
            // Another service by address, model and key.
            click(activity.getChipContainer(), "Yapay zekâ seçimi");
            // Waits for a picker without the connection line.
            StubServer.await(() -> titled("Yapay zekânızı seçin") && !shows(dialogView(), "Bağlı:"));
            click(dialogView(), "🧩 Farklı yapay zekâ kullanmak istiyorum");
            AlertDialog form = latest();
            List<TextView> fields = new ArrayList<>();
            for (TextView view : texts(shadowOf(form).getView())) {
                if (view instanceof android.widget.EditText) {
                    fields.add(view);
                }
            }
            // The fields are address, model and key, in that order. The stored address is this
            // base followed by "chat/completions".
            fields.get(0).setText("https://ai.example/v1/");
            fields.get(1).setText("model-x");
            fields.get(2).setText("sk-ozel-0123456789abcdef");
            form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> "Bağlandı; yapay zekâ artık bu hizmetten çalışır.".equals(ShadowToast.getTextOfLatestToast()));
            state = (JSONObject) server.rpc("yz_saglayici_durumu", firm);
            assertEquals("ozel", state.getString("saglayici"));
            assertEquals("https://ai.example/v1/chat/completions", state.getString("adres"));
        }
    }

    /**
     * Requests to the team: a draft from the chat that is sent or dropped, and the panel that
     * lists and takes requests.
     */
    @Test
    public void jA11RequestsToThePlatformTeam() throws Exception {
        try (StubServer server = new StubServer()) {
            AsistanActivity activity = open(server, null);
            ask(activity, "Ekibe istek: masalarda QR menü olsun");
            StubServer.await(() -> shows(activity.getChipContainer(), "Acme ekibine istek (taslak)"));
            // The draft holds the question's text and can be edited before sending.
            TextView draft = find(activity.getChipContainer(), "Ekibe istek: masalarda QR menü olsun");
            draft.setText("Masalarda QR menü olsun");
            click((View) draft.getParent(), "Ekibe gönder");
            StubServer.await(() -> !shows(activity.getChipContainer(), "Acme ekibine istek (taslak)"));
            JSONObject sent = server.rows("yz_istekler?firma_kod=eq." + StubServer.FIRM).getJSONObject(0);
            assertEquals("yeni", sent.getString("durum"));
            // The edited text is stored, with state "yeni".
            assertEquals("Masalarda QR menü olsun", sent.getString("metin"));
            ask(activity, "Ekip kurye haritası eklesin istiyorum");
            StubServer.await(() -> shows(activity.getChipContainer(), "Acme ekibine istek (taslak)"));
            // Dropping the second draft sends nothing; one row remains.
            click((View) find(activity.getChipContainer(), "Acme ekibine istek (taslak)").getParent(), "Vazgeç");
            StubServer.await(() -> !shows(activity.getChipContainer(), "Acme ekibine istek (taslak)"));
            assertEquals(1, server.rows("yz_istekler?firma_kod=eq." + StubServer.FIRM).length());
            // The panel lists what was sent and takes a typed request.
            StubServer.await(() -> activity.requests.stream().anyMatch(r -> "yeni".equals(((java.util.Map) r).get("durum"))));
            click(activity.getChipContainer(), "Ekibe istekler");
            View panel = dialogView();
            assertTrue(shows(panel, "Masalarda QR menü olsun · ekibe gönderildi"));
            click(panel, "Gönder");
            // An empty request is refused with a toast.
            assertEquals("İsteğinizi yazın.", ShadowToast.getTextOfLatestToast());
            for (TextView view : texts(panel)) {
                if (view instanceof android.widget.EditText) {
                    view.setText("Gün sonu raporu e-postayla gelsin");
                }
            }
            click(panel, "Gönder");
            StubServer.await(() -> shows(panel, "Gün sonu raporu e-postayla gelsin · ekibe gönderildi"));
            // Both requests are stored with state "yeni".
            assertEquals(2, server.rows("yz_istekler?firma_kod=eq." + StubServer.FIRM + "&durum=eq.yeni").length());
        }
    }

    /**
     * Shortcuts from the chat open the site and settings screens and dialogs for sections, rules,
     * the send log and sharing.
     */
    @Test
    public void jA12SectionShortcuts() throws Exception {
        try (StubServer server = new StubServer()) {
            AsistanActivity activity = open(server, null);
            // The first question has the assistant save a rule; the second brings up the shortcut
            // chips.
            ask(activity, "Müşteriye hep teşekkür et, bunu kural olarak kaydet");
            ask(activity, "Kendi sitemi, bağlantıları, bölümleri, kuralları, gönderim kaydını ve paylaşımı göster");
            View root = activity.getChipContainer();
            click(root, "Siteniz");
            Intent site = shadowOf(activity).getNextStartedActivity();
            assertEquals(SiteActivity.class.getName(), site.getComponent().getClassName());
            // "Siteniz" opens SiteActivity with its title passed in the baslik extra.
            assertEquals("Siteniz", site.getStringExtra("baslik"));
            click(root, "Kendi siteniz");
            assertEquals(SiteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            click(root, "Bağlantılar");
            Intent links = shadowOf(activity).getNextStartedActivity();
            assertEquals(AyarlarActivity.class.getName(), links.getComponent().getClassName());
            // "Bağlantılar" opens settings on the baglantilar tab.
            assertEquals("baglantilar", links.getStringExtra("sekme"));
            click(root, "Bölümler");
            StubServer.await(() -> titled("Bölümler"));
            click(root, "Kurallarınız");
            StubServer.await(() -> titled("Asistanın uyduğu kurallarınız"));
            // The rule saved by the assistant is listed; Sil removes it from the server too.
            assertTrue(shows(dialogView(), "Müşteriye hep teşekkür et (asistan kaydetti)"));
            click(dialogView(), "Sil");
            StubServer.await(() -> titled("Asistanın uyduğu kurallarınız") && shows(dialogView(), "Kayıtlı kural yok."));
            assertEquals(0, server.rows("yz_kurallar").length());
            click(root, "Gönderim kaydı");
            StubServer.await(() -> titled("Gönderim kaydı"));
            // The send log shows the question that was sent.
            assertTrue(shows(dialogView(), "Kendi sitemi, bağlantıları"));
            click(root, "Asistanla paylaşılanlar");
            View share = dialogView();
            click(share, "Sipariş tutarları");
            // Each checkbox flips one share flag on the server; count returns -1 on failure, so
            // the wait goes on.
            StubServer.await(() -> count(server, "yz_paylasim?tutarlar=eq.True") == 1);
            click(share, "Geliştirme için");
            // The screen's own status map must also hold the new value.
            StubServer.await(() -> count(server, "yz_paylasim?gelistirme=eq.False") == 1
                    && Boolean.FALSE.equals(((java.util.Map) activity.status.get("paylasim")).get("gelistirme")));
            // The loaded status keeps the new value (ScreenTask 0), so the dialog opens with it.
            click(root, "Asistanla paylaşılanlar");
            assertFalse(((android.widget.CheckBox) find(dialogView(), "Geliştirme için")).isChecked());
            // The yz-asistan function reports both flags as changed.
            JSONObject status = (JSONObject) edge(server, "yz-asistan", new JSONObject().put("firma", StubServer.FIRM));
            assertTrue(status.getJSONObject("paylasim").getBoolean("tutarlar"));
            assertFalse(status.getJSONObject("paylasim").getBoolean("gelistirme"));
        }
    }

    /**
     * New conversation: offered only once there is chat, and it clears the screen and the stored
     * history.
     */
    @Test
    public void jA13StartANewConversation() throws Exception {
        try (StubServer server = new StubServer()) {
            AsistanActivity activity = open(server, null);
            // With no messages, there is no "Yeni konuşma" chip.
            assertNull(find(activity.getChipContainer(), "Yeni konuşma"));
            ask(activity, "Merhaba");
            click(activity.getChipContainer(), "Yeni konuşma");
            // The confirmation's positive button clears the chat.
            latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubServer.await(() -> activity.messages.isEmpty() && find(activity.getChipContainer(), "Yeni konuşma") == null);
            // The stored chat is emptied too; an RPC failure counts as not yet.
            StubServer.await(() -> {
                try {
                    return ((JSONArray) server.rpc("yz_sohbetim", new JSONObject().put("f", StubServer.FIRM))).length() == 0;
                } catch (Exception e) {
                    return false;
                }
            });
        }
    }

    /**
     * Rows matching the query, or -1 on any failure, so an await condition stays false instead of
     * throwing.
     */
    private static int count(StubServer server, String query) {
        try {
            return server.rows(query).length();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * POSTs the JSON body to the server's /functions/v1/<name> with the session's bearer token.
     */
    private static Object edge(StubServer server, String name, JSONObject body) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server.url + "/functions/v1/" + name).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Authorization", "Bearer " + server.token);
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
        // The "\A" delimiter makes the whole response one token, which is then parsed as any JSON
        // value. An error status makes getInputStream throw an IOException.
        try (java.util.Scanner in = new java.util.Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new org.json.JSONTokener(in.next()).nextValue();
        }
    }

    /**
     * Writes one value at a tree path by POSTing {path: value} to /tree and asserts a 200 reply.
     */
    private static void putTree(StubServer server, String path, JSONObject value) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server.url + "/tree").openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Authorization", "Bearer " + server.token);
        connection.setDoOutput(true);
        connection.getOutputStream().write(new JSONObject().put(path, value).toString().getBytes("UTF-8"));
        assertEquals(200, connection.getResponseCode());
    }

    /** After chatting, switching business shows the chosen firm's own chat and keeps both stored chats. */
    @Test
    public void switchingBusinessShowsAndKeepsEachFirmsChat() throws Exception {
        // A question in the first firm, then a switch to the second, which shows only its own chat
        // while both stored chats stay.
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            JSONObject me = (JSONObject) server.tree("firmalar/" + StubServer.FIRM);
            server.rpc("yz_sohbet_yaz", new JSONObject().put("f", "654321")
                    .put("mesajlar", new JSONArray().put(new JSONObject().put("rol", "kullanici").put("metin", "Şubede kaç masa var?"))));
            putTree(server, "firmalar/654321", new JSONObject().put("ad", "İkinci Şube").put("patron", me.getString("patron")));
            AsistanActivity activity = start(null);
            View root = activity.getChipContainer();
            activity.input.setText("Bekleyen öneri var mı?");
            click((View) activity.input.getParent(), "Gönder");
            // Waits for the reply and for the second firm's chip.
            StubServer.await(() -> shows(root, "Onayınızı bekleyen") && shows(root, "İkinci Şube"));
            click(root, "İkinci Şube");
            StubServer.await(() -> shows(root, "Şubede kaç masa var?"));
            assertFalse(shows(root, "Bekleyen öneri var mı?"));
            // Only the second firm's single stored message is shown.
            assertEquals(1, activity.messages.size());
            JSONArray second = (JSONArray) server.rpc("yz_sohbetim", new JSONObject().put("f", "654321"));
            assertEquals("Şubede kaç masa var?", second.getJSONObject(0).getString("metin"));
            assertEquals(1, second.length());
            // The first firm keeps its question and reply.
            assertEquals(2, ((JSONArray) server.rpc("yz_sohbetim", new JSONObject().put("f", StubServer.FIRM))).length());
        }
    }
}
