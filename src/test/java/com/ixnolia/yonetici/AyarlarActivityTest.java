/*
 * Drives the settings screen AyarlarActivity under Robolectric, along with the panel, home,
 * orders, pools, payment, map and alert screens reached from it, and checks both the drawn views
 * and what StubServer stored. Before each test, setUp signs in through a fresh StubServer, and
 * tearDown closes it afterwards. open() builds the settings intent through PanelNavigator and
 * blocks until the screen is drawn. Tests locate views by the start of their visible text with
 * find(), act on them, and poll with StubServer.await() because server writes and redraws arrive
 * later. Dialogs go through ShadowAlertDialog and confirm(), toasts through awaitToast(), and
 * stored data is read back with server.tree(), server.rows() and stored().
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PanelNavigator;

/** The settings screen's jobs, opened from the drawer route after sign-in, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AyarlarActivityTest {
    /**
     * Created anew in setUp for every test and closed in tearDown; tests seed data and read it
     * back through its rpc(), tree() and rows() calls.
     */
    private StubServer server;
    /**
     * The Robolectric application, used for system services and for reading the shared preferences
     * the screens write.
     */
    private Context context;
    /**
     * Set by open() and by the sections test, and kept so a test can pause and resume that same
     * settings screen, as the manager-gate test does.
     */
    private ActivityController<AyarlarActivity> controller;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test keeps data written by one test out of the next.
        server = new StubServer();
        context = RuntimeEnvironment.getApplication();
        // Runs before any activity is built, so every screen a test opens starts signed in.
        server.signIn(context);
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the server never outlives its test.
        server.close();
    }

    private AyarlarActivity open(String sekme) throws Exception {
        // The throwaway Activity from setupActivity serves only as the context PanelNavigator
        // needs to build the drawer route intent; firmaKodu is then put on the returned intent as
        // well.
        Intent intent = PanelNavigator.createRouteIntent(Robolectric.setupActivity(Activity.class), StubServer.FIRM, "/panel/ayarlar", "Ayarlar")
                .putExtra("firmaKodu", StubServer.FIRM);
        // sekme is optional: null keeps the screen's default section order, while "baglantilar" is
        // used to bring the connections section to the top.
        if (sekme != null) {
            intent.putExtra("sekme", sekme);
        }
        // setup() runs create, start and resume; the controller is kept so later steps can pause
        // and resume the same instance.
        controller = Robolectric.buildActivity(AyarlarActivity.class, intent).setup();
        AyarlarActivity activity = controller.get();
        // The logout entry is taken as the sign that the screen has been drawn; sections that fill
        // in later are still awaited by each test.
        StubServer.await(() -> find(activity, "Çıkış yap") != null);
        return activity;
    }

    /** The first view showing text that starts with prefix, or null. */
    static TextView find(Activity activity, String prefix) {
        // Searches from the window's decor view; dialogs live in their own windows and are
        // searched through the root overload instead.
        return find(activity.getWindow().getDecorView(), prefix, 0);
    }

    /** The n-th such view under root. */
    static TextView find(View root, String prefix, int n) {
        // Every match is collected in tree order before picking, so n counts matches depth-first:
        // n = 1 on a root holding two "● açık" labels returns the second.
        java.util.ArrayList<TextView> found = new java.util.ArrayList<>();
        collect(root, prefix, found);
        // Returns null instead of throwing when there are n or fewer matches, which lets await()
        // conditions and assertNull checks test for absence.
        return found.size() > n ? found.get(n) : null;
    }

    private static void collect(View view, String prefix, java.util.List<TextView> found) {
        // Matching is by prefix, so "HOSGELDIN" also finds "HOSGELDIN · Hediye: Ayran · 0
        // kullanım" and the first match in tree order wins; Button, CheckBox and EditText extend
        // TextView, so their text matches too.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            found.add((TextView) view);
        }
        // Children are visited in index order, which fixes the order that the n-th lookup counts
        // in.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), prefix, found);
            }
        }
    }

    private static void confirm() {
        // Acts only on the most recently shown dialog, so it must be called while the dialog to
        // confirm is the latest; when a second dialog was opened from the first, press the first
        // one's button directly, as coupons() does.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click, such as dismissing the dialog
        // and redrawing, before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void awaitToast(String prefix) throws InterruptedException {
        // Only the latest toast is checked, so a leftover toast with the same prefix would satisfy
        // the wait at once; loops that expect the same message twice call ShadowToast.reset()
        // between rounds.
        StubServer.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(prefix));
    }

    /** "İş türünü değiştir": picks the item'th type, confirms, and waits until the card names it. */
    private void changeBusinessType(AyarlarActivity activity, int item, String name) throws Exception {
        // The list item index picks the type: callers pass 0 for "Restoran", 1 for "Kafe" and 5
        // for "Kurye firması".
        find(activity, "İş türünü değiştir").performClick();
        // The type list appears only after the click is handled, so the item is clicked only once
        // a dialog exists.
        StubServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        confirm();
        // Waiting for the card's new text makes sure the screen was redrawn with the chosen type,
        // not just that the dialog closed.
        StubServer.await(() -> find(activity, "İş türü: " + name) != null);
    }

    @Test
    public void businessProfileAndType() throws Exception {
        AyarlarActivity activity = open(null);
        assertNotNull(find(activity, "İş türü: seçilmedi"));
        changeBusinessType(activity, 1, "Kafe");
        // The type is stored as the lowercase key "kafe", while the card shows the label "Kafe".
        assertEquals("kafe", server.tree("firmalar/123456/profil"));

        // Add two profiles through the dialog, the second without a name; then delete the first.
        for (String name : new String[] {"Akşam mutfağı", ""}) {
            // Each round opens a new dialog, so the form is read again from the latest dialog
            // instead of reusing the previous round's view.
            find(activity, "＋ Profil ekle").performClick();
            // The radio options appear after the dialog opens, so the wait looks for "Market" in
            // the dialog's own window rather than in the activity's.
            StubServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "Market", 0) != null);
            View form = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
            ((RadioButton) find(form, "Market", 0)).setChecked(true);
            // findEdit returns the form's first EditText, the name field here; the empty name in
            // the second round still ends in the same success toast.
            findEdit(form).setText(name);
            confirm();
            awaitToast("Profil eklendi.");
        }
        // The nameless profile is expected to be listed by its type line, "Market · kuryeli".
        StubServer.await(() -> find(activity, "Akşam mutfağı") != null && find(activity, "Market · kuryeli") != null);
        // Both profiles, named and nameless, are stored, so the map under profiller has two keys.
        assertEquals(2, ((JSONObject) server.tree("firmalar/123456/profiller")).length());
        // The row is the name label's parent, and its second child deletes that profile; no
        // confirmation dialog follows.
        ViewGroup row = (ViewGroup) find(activity, "Akşam mutfağı").getParent();
        ((TextView) row.getChildAt(1)).performClick();
        StubServer.await(() -> find(activity, "Akşam mutfağı") == null);
        assertEquals(1, ((JSONObject) server.tree("firmalar/123456/profiller")).length());
    }

    /**
     * Searches depth-first and returns the first EditText found, or null when there is none; forms
     * with several fields reach the others through this one's parent, as coupons() does.
     */
    private static EditText findEdit(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void salesChannelsAndConnections() throws Exception {
        // Opening with sekme "baglantilar" reorders the sections; comparing getTop() checks that
        // the connections heading is drawn at or above "İşletme".
        AyarlarActivity activity = open("baglantilar");
        // "Bağlantılar" comes first when the assistant opens it.
        assertTrue(find(activity, "Bağlantılar").getTop() <= find(activity, "İşletme").getTop());
        // The messaging card fills in after the screen is drawn, so it is awaited before use.
        StubServer.await(() -> find(activity, "WhatsApp Business") != null);

        // Open the site channel: the site and the product list become open.
        ViewGroup siteRow = (ViewGroup) find(activity, "Site").getParent();
        ((TextView) siteRow.getChildAt(1)).performClick();
        // The channel switch asks for confirmation; afterwards the site and the product list each
        // show "● açık", so waiting for the match at index 1 waits for the second marker.
        confirm();
        StubServer.await(() -> find(activity.getWindow().getDecorView(), "● açık", 1) != null);
        // kanalSecimi.ozel holds one boolean per channel, and both site and urunler must be true
        // after the site is opened.
        JSONObject choice = (JSONObject) server.tree("firmalar/123456/kanalSecimi");
        assertTrue(choice.getJSONObject("ozel").getBoolean("site"));
        assertTrue(choice.getJSONObject("ozel").getBoolean("urunler"));

        // WhatsApp: save only the number, try (refused), add the key, try again (connected), delete.
        StubServer.await(() -> find(activity, "WhatsApp Business") != null);
        // The card's children are read by position: 1 is the status line, 2 the number field and 3
        // the key field.
        ViewGroup card = (ViewGroup) find(activity, "WhatsApp Business").getParent();
        ((EditText) card.getChildAt(2)).setText("05321112233");
        find(card, "Kaydet", 0).performClick();
        // Saving only the number is accepted, and the status line then reads as saved but not yet
        // tried.
        awaitToast("Kaydedildi. Şimdi");
        // The card is looked up again after every action instead of reusing card, so each step
        // works on the views currently on screen.
        ViewGroup saved = (ViewGroup) find(activity, "WhatsApp Business").getParent();
        assertEquals("Kayıtlı; henüz denenmedi", ((TextView) saved.getChildAt(1)).getText().toString());
        find(saved, "Bağlantıyı dene", 0).performClick();
        // Trying without a key is refused, with a message naming the missing key field.
        awaitToast("Bağlanamadı: eksik Erişim anahtarı.");
        ViewGroup again = (ViewGroup) find(activity, "WhatsApp Business").getParent();
        ((EditText) again.getChildAt(3)).setText("gizli-anahtar");
        find(again, "Kaydet", 0).performClick();
        // After the key is saved, the key field's hint changes to say a key is stored, which is
        // what this wait polls for; String.valueOf turns a null hint into text instead of
        // throwing.
        StubServer.await(() -> "Erişim anahtarı (kayıtlı)".equals(String.valueOf(
                ((EditText) ((ViewGroup) find(activity, "WhatsApp Business").getParent()).getChildAt(3)).getHint())));
        find((ViewGroup) find(activity, "WhatsApp Business").getParent(), "Bağlantıyı dene", 0).performClick();
        // The success toast carries the number and the firm's name, and the status line then
        // starts with "● Bağlı:" followed by the number.
        awaitToast("Bağlandı: 05321112233 (Deneme Büfe).");
        StubServer.await(() -> find(activity, "● Bağlı: 05321112233") != null);
        // durum "bagli" is the stored form of the connected state.
        assertEquals("bagli", ((JSONObject) server.tree("firmalar/123456/baglantilar/whatsapp")).getString("durum"));
        find((ViewGroup) find(activity, "WhatsApp Business").getParent(), "Sil", 0).performClick();
        confirm();
        // After deletion the connected marker disappears and the whole connection node is gone,
        // which tree() reports as JSONObject.NULL rather than as an empty object.
        StubServer.await(() -> find(activity, "● Bağlı") == null);
        assertEquals(JSONObject.NULL, server.tree("firmalar/123456/baglantilar/whatsapp"));
    }

    @Test
    public void apiKeysAndEndpoint() throws Exception {
        AyarlarActivity activity = open(null);
        // The key list stays hidden until the API is switched on, so its heading must be absent at
        // first.
        assertNull(find(activity, "API anahtarları"));
        // The API opens without the platform-contract question (ActionTask kind 8).
        ((ViewGroup) find(activity, "Paket API").getParent()).getChildAt(1).performClick();
        // "＋ Yeni anahtar" appears only once the API is on, so it shows that the switch has taken
        // effect.
        StubServer.await(() -> find(activity, "＋ Yeni anahtar") != null);
        // The first text starting with "kopyala" copies the endpoint address; only the end of its
        // path is checked.
        find(activity, "kopyala").performClick();
        android.content.ClipboardManager clipboard = context.getSystemService(android.content.ClipboardManager.class);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/functions/v1/paket-api"));

        find(activity, "＋ Yeni anahtar").performClick();
        // The name dialog is there as soon as the click returns, so its field is filled without
        // waiting.
        findEdit(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).setText("Kasa programı");
        confirm();
        // The list entry shows the name followed by the start of the key, "pk_".
        StubServer.await(() -> find(activity, "Kasa programı · pk_") != null);
        // The key is shown once, in full, and copied from there; the list keeps only its start.
        String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(shown.startsWith("pk_"));
        confirm();
        // Confirming that dialog copies the key, which must equal the message's text before its
        // first newline.
        assertEquals(shown.substring(0, shown.indexOf('\n')), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, server.rows("api_anahtarlari").length());
        // The stored row has no anahtar field, so the full key is not kept in the row.
        assertFalse(server.rows("api_anahtarlari").getJSONObject(0).has("anahtar"));

        ((ViewGroup) find(activity, "Kasa programı · pk_").getParent()).getChildAt(1).performClick();
        // Deleting a key asks for confirmation, after which no entry starting with "Kasa programı
        // · " remains and the table is empty.
        confirm();
        StubServer.await(() -> find(activity, "Kasa programı · ") == null);
        assertEquals(0, server.rows("api_anahtarlari").length());
    }

    @Test
    public void coupons() throws Exception {
        // Seeds two products before the screen opens: an active one with a price, and one with
        // aktif false that the gift picker must leave out.
        server.rpc("urun_kaydet", new JSONObject().put("f", StubServer.FIRM).put("ad", "Ayran").put("fiyat", 15));
        server.rpc("urun_kaydet", new JSONObject().put("f", StubServer.FIRM).put("ad", "Eski tost").put("aktif", false));
        AyarlarActivity activity = open(null);
        StubServer.await(() -> find(activity, "Kupon yok.") != null);
        // Each row holds a code, discount text and a gift flag, where a non-empty third field
        // means a gift is picked; "bos" has neither a discount nor a gift and is expected to be
        // refused with the 1-100 range message.
        String[][] coupons = {{"hosgeldin", "", "gift"}, {"bos", "", ""}, {"ind10", "10", ""}};
        for (String[] coupon : coupons) {
            find(activity, "＋ Kupon").performClick();
            View form = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
            // The form's fields share one parent: index 0 is the code, 1 the discount and 2 the
            // gift selector.
            ViewGroup fields = (ViewGroup) findEdit(form).getParent();
            ((EditText) fields.getChildAt(0)).setText(coupon[0]);
            ((EditText) fields.getChildAt(1)).setText(coupon[1]);
            if (!coupon[2].isEmpty()) {
                // The coupon form's dialog is kept before the gift list opens, because the list
                // becomes the latest dialog and confirm() would press its button instead.
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // performClick on a view with no listener does nothing, so the selector is pressed
                // only once it has one.
                StubServer.await(() -> fields.getChildAt(2).hasOnClickListeners());
                fields.getChildAt(2).performClick();
                // Only the active product is offered.
                assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
                // Picking the only item writes "Hediye: Ayran" into the selector's own text.
                assertEquals("Hediye: Ayran", ((TextView) fields.getChildAt(2)).getText().toString());
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            } else {
                confirm();
            }
            // All three rounds end in a toast, the refused one included; reset() then clears it so
            // that the next round's wait sees only its own toast.
            awaitToast(coupon[0].equals("bos") ? "İndirim 1-100 arası" : "Kupon eklendi.");
            ShadowToast.reset();
        }
        // Codes are listed in upper case, "hosgeldin" as "HOSGELDIN" and "ind10" as "IND10", and
        // the value 10 is shown as "%10 indirim".
        StubServer.await(() -> find(activity, "HOSGELDIN · Hediye: Ayran · 0 kullanım") != null && find(activity, "IND10 · %10 indirim") != null);
        ((ViewGroup) find(activity, "HOSGELDIN").getParent()).getChildAt(1).performClick();
        confirm();
        StubServer.await(() -> find(activity, "HOSGELDIN") == null);
        // Of the two saved coupons, one is left after HOSGELDIN is deleted; the refused "bos" was
        // never stored.
        assertEquals(1, server.rows("kuponlar").length());
    }

    @Test
    public void blockedCourierFirms() throws Exception {
        // Writes a second firm with only a name under firmalar, and awaits the task's completion
        // before the screen opens so the block can find it.
        unnamed.ApiTask seeded = new unnamed.Api(java.util.Arrays.asList("firmalar", "654321"), null)
                .setValue(java.util.Collections.singletonMap("ad", "Hızlı Kurye"));
        StubServer.await(seeded::isComplete);
        AyarlarActivity activity = open(null);
        StubServer.await(() -> find(activity, "Engellenen firma yok.") != null);
        // Replies are matched by round: an unknown number, a first block, and a repeated block of
        // the same firm.
        String[] replies = {"Bu numarada başka bir işletme yok", "Hızlı Kurye engellendi", "Bu işletme zaten engelli"};
        for (int i = 0; i < 3; i++) {
            // Round 0 uses a number with no firm behind it; rounds 1 and 2 both use 654321.
            String number = i == 0 ? "999" : "654321";
            find(activity, "Firma engelle").performClick();
            findEdit(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).setText(number);
            confirm();
            awaitToast(replies[i]);
            // For "999" nothing new is listed, so the wait passes at once; otherwise it waits for
            // the blocked firm's row, drawn as name · number.
            StubServer.await(() -> number.equals("999") || find(activity, "Hızlı Kurye · 654321") != null);
        }
        // The repeated block adds no second entry, so the map holds one key.
        assertEquals(1, ((JSONObject) server.tree("firmalar/123456/kuryeEngelleri")).length());
        ((ViewGroup) find(activity, "Hızlı Kurye · 654321").getParent()).getChildAt(1).performClick();
        // Unblocking has no confirmation: pressing the row's second child empties the list, and
        // the node itself is removed and read back as JSONObject.NULL.
        StubServer.await(() -> find(activity, "Engellenen firma yok.") != null);
        assertEquals(JSONObject.NULL, server.tree("firmalar/123456/kuryeEngelleri"));
    }

    @Test
    public void notifications() throws Exception {
        AyarlarActivity activity = open(null);
        find(activity, "Bildirim ayarları").performClick();
        // The settings button starts the system screen for the app's notification settings,
        // checked only by its action.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        android.app.NotificationManager channels = context.getSystemService(android.app.NotificationManager.class);
        // The channel is deleted first to prove that the refresh button recreates it with its
        // name.
        channels.deleteNotificationChannel(AcilAlarmServisi.CHANNEL);
        find(activity, "Bildirim kanallarını yenile").performClick();
        assertEquals("Acil uyarılar", channels.getNotificationChannel(AcilAlarmServisi.CHANNEL).getName().toString());

        find(activity, "Acil uyarı sesi").performClick();
        // The sound button starts the ringtone picker for a result, so the recorded intent is also
        // the request to answer.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.intent.action.RINGTONE_PICKER", picker.getAction());
        Uri sound = Uri.parse("content://media/internal/audio/media/7");
        // The picked URI is handed back in the picker's standard extra.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("android.intent.extra.ringtone.PICKED_URI", sound));
        // The chosen sound is stored as a URI string under acilSes in the uygulama_sesleri
        // preferences.
        assertEquals(sound.toString(), context.getSharedPreferences("uygulama_sesleri", 0).getString("acilSes", null));

        find(activity, "Acil uyarıyı dene").performClick();
        // Trying the alert starts AcilAlarmServisi with action acil_basla and title "DENEME";
        // Robolectric only records the start.
        Intent alarm = shadowOf(activity).getNextStartedService();
        assertEquals("acil_basla", alarm.getAction());
        assertEquals(AcilAlarmServisi.class.getName(), alarm.getComponent().getClassName());
        assertEquals("DENEME", alarm.getStringExtra("baslik"));

        // The service rings and opens the alert; "Gördüm" stops it.
        AcilAlarmServisi service = Robolectric.buildService(AcilAlarmServisi.class, alarm).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // The service starts the alert screen, which is recorded on the application's shadow
        // rather than on the activity's.
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AcilUyariActivity.class.getName(), shown.getComponent().getClassName());
        AcilUyariActivity alert = Robolectric.buildActivity(AcilUyariActivity.class, shown).setup().get();
        find(alert, "Gördüm").performClick();
        assertTrue(alert.isFinishing());
        // Finishing the alert also stops the alarm service, as the alert's shadow records.
        assertEquals(AcilAlarmServisi.class.getName(), shadowOf(alert).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void callScreeningRole() throws Exception {
        RoleManager roles = context.getSystemService(RoleManager.class);
        // The role is made available before open() so that the screen finds it when it draws the
        // box.
        shadowOf(roles).addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
        AyarlarActivity activity = open(null);
        // callScreeningCheckBox is read straight from the activity instead of by text.
        CheckBox box = (CheckBox) activity.callScreeningCheckBox;
        assertFalse(box.isChecked());

        // Refused: the box goes back off and nothing is stored.
        box.performClick();
        // Ticking the box starts the role request for a result instead of changing the setting at
        // once.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled result must untick the box again and leave acik unset in dukkan_telefonu.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertFalse(box.isChecked());
        assertFalse(context.getSharedPreferences("dukkan_telefonu", 0).getBoolean("acik", false));

        // Granted: the screening service is on; unticking turns it off.
        box.performClick();
        request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The role is marked held before the OK result is delivered.
        shadowOf(roles).addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(box.isChecked());
        assertTrue(context.getSharedPreferences("dukkan_telefonu", 0).getBoolean("acik", false));
        // Unticking needs no system request; the read uses true as its default, so it passes only
        // if false is actually stored.
        box.performClick();
        assertFalse(context.getSharedPreferences("dukkan_telefonu", 0).getBoolean("acik", true));
    }

    /** The card under a section title. */
    static ViewGroup section(Activity activity, String title) {
        // Expects the title to exist; a missing title fails with a NullPointerException rather
        // than returning null.
        TextView heading = find(activity, title);
        ViewGroup content = (ViewGroup) heading.getParent();
        // The card is the heading's next sibling in the same parent: heading at index i, card at i
        // + 1.
        return (ViewGroup) content.getChildAt(content.indexOfChild(heading) + 1);
    }

    @Test
    public void courierPaySchemeAndCalendar() throws Exception {
        AyarlarActivity activity = open(null);
        // The insured card's save button appears only after the card loads, so it is awaited
        // before the card is used.
        StubServer.await(() -> find(section(activity, "Sigortalı kurye hakedişi"), "Kaydet", 0) != null);
        ViewGroup insured = section(activity, "Sigortalı kurye hakedişi");
        find(insured, "Kaydet", 0).performClick();
        // Saving with no type chosen is refused on the spot, so the toast is checked without
        // waiting.
        assertEquals("Bir hakediş türü seçin.", ShadowToast.getTextOfLatestToast());
        // Hourly without the package fee is refused by the server.
        find(insured, "Saatlik + paket + km", 0).performClick();
        // The card's child 1 holds the fee fields, which depend on the chosen type; the hourly
        // type shows three.
        ViewGroup fields = (ViewGroup) insured.getChildAt(1);
        assertEquals(3, fields.getChildCount());
        ((EditText) fields.getChildAt(0)).setText("90");
        // Only the first field is filled, with 90, so the server refuses the missing
        // paketBasiUcret.
        find(insured, "Kaydet", 0).performClick();
        awaitToast("Eksik alan: paketBasiUcret");
        // Per package, twice: the first scheme goes to the history.
        find(insured, "Yalnız paket başı", 0).performClick();
        // Both fees go into field 0 of the same fields view, reused after the type switch; 60
        // replaces 55, and the earlier scheme is expected in the history.
        for (String fee : new String[] {"55", "60"}) {
            ((EditText) fields.getChildAt(0)).setText(fee);
            find(insured, "Kaydet", 0).performClick();
            awaitToast("Kaydedildi. Bundan sonraki");
            // Cleared so that the second round's wait cannot pass on the first round's toast.
            ShadowToast.reset();
        }
        // The stored scheme keeps the last save: tur sadecePaketBasi with paketBasiUcret 60.
        JSONObject scheme = (JSONObject) server.tree("firmalar/123456/hakedisDuzeni");
        assertEquals("sadecePaketBasi", scheme.getString("tur"));
        assertEquals(60, scheme.getInt("paketBasiUcret"));

        // Drawn again: the stored fee, the esnaf hint from it, and the history.
        activity.refresh();
        // refresh() redraws the screen; the wait is for the history heading, for no label starting
        // with "Her " yet, and for the esnaf card's save button.
        StubServer.await(() -> find(activity, "Önceki düzenler") != null && find(activity, "Her ") == null
                && find(section(activity, "Esnaf kurye hakedişi"), "Kaydet", 0) != null);
        // After the redraw the fee field reads back the stored 60.
        assertEquals("60", ((EditText) ((ViewGroup) section(activity, "Sigortalı kurye hakedişi").getChildAt(1)).getChildAt(0)).getText().toString());
        EditText esnafFee = (EditText) ((ViewGroup) section(activity, "Esnaf kurye hakedişi").getChildAt(1)).getChildAt(0);
        // The suggested 72 is 1.2 times the stored insured fee of 60.
        assertEquals("Öneri: 72 ₺ (diğer gruba göre)", esnafFee.getHint().toString());

        // The calendar: weekly on Friday by default, then Monday.
        ViewGroup calendar = (ViewGroup) section(activity, "Sigortalı kurye hakedişi").getChildAt(4);
        // Child 4 of the insured card is the calendar; choosing "Haftalık" saves it at once, with
        // "Her Cuma" shown by default.
        find(calendar, "Haftalık", 0).performClick();
        awaitToast("Ödeme takvimi kaydedildi.");
        find(calendar, "Her Cuma", 0).performClick();
        // Item 0 of the day list gives "Her Pazartesi" and is stored as odemeGunu 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        StubServer.await(() -> find(calendar, "Her Pazartesi", 0) != null);
        // tree() can throw while the path is still absent, so the poll treats any exception as not
        // yet stored; stored() does the same for other tests.
        StubServer.await(() -> {
            try {
                return ((JSONObject) server.tree("firmalar/123456/odemeTakvimi/sigortali")).optInt("odemeGunu") == 1;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void cashCollectionAndPackageListing() throws Exception {
        AyarlarActivity activity = open(null);
        // The card is found through its checkbox's parent; its children 0 to 2 are the amount
        // fields and child 3 is the save button.
        ViewGroup card = (ViewGroup) find(activity, "Tavanı aşan").getParent();
        ((EditText) card.getChildAt(0)).setText("45,5");
        ((EditText) card.getChildAt(1)).setText("abc");
        ((EditText) card.getChildAt(2)).setText("1500");
        card.getChildAt(3).performClick();
        // Saving still succeeds even though one field cannot be read as a number.
        awaitToast("Kaydedildi.");
        JSONObject saved = (JSONObject) server.tree("firmalar/123456/ayarlar");
        // "45,5" uses a comma as the decimal separator and is stored as 45.5.
        assertEquals(45.5, saved.getDouble("altUcret"), 0.001);
        // 1500 is stored as a whole number under nakitTavan.
        assertEquals(1500, saved.getInt("nakitTavan"));
        // The unreadable share is left out, not saved.
        assertFalse(saved.has("nakitPayi"));
        ((CheckBox) find(activity, "Tavanı aşan")).setChecked(true);
        // Ticking the checkbox saves by itself, without the save button; the poll waits for
        // nakitSiniri to become true.
        StubServer.await(() -> {
            try {
                return ((JSONObject) server.tree("firmalar/123456/ayarlar")).optBoolean("nakitSiniri");
            } catch (Exception e) {
                return false;
            }
        });

        ((CheckBox) find(activity, "Özel paket")).setChecked(true);
        // "Özel paket" confirms with a toast, while "Kendi kuryelerimle" is awaited through the
        // activity's settingsData under the key "kurye".
        awaitToast("Özel paket açık.");
        ((CheckBox) find(activity, "Kendi kuryelerimle")).setChecked(true);
        StubServer.await(() -> Boolean.TRUE.equals(activity.settingsData.get("kurye")));
        // By the time kurye is set, paketIlaniOzel must already be stored as true.
        assertEquals(Boolean.TRUE, server.tree("firmalar/123456/ayarlar/paketIlaniOzel"));
        // "Kurye öder" stores paketIlaniOdeyen as "kurye".
        find(activity, "Kurye öder").performClick();
        StubServer.await(() -> {
            try {
                return "kurye".equals(server.tree("firmalar/123456/ayarlar/paketIlaniOdeyen"));
            } catch (Exception e) {
                return false;
            }
        });
        // Drawn again, the screen shows what was stored.
        activity.refresh();
        // After refresh() the screen shows the stored values: the own-couriers box is ticked and
        // the 1500 field is found by its text.
        assertTrue(((CheckBox) find(activity, "Kendi kuryelerimle")).isChecked());
        assertEquals("1500", find(activity, "1500").getText().toString());
    }

    @Test
    public void accountDeletion() throws Exception {
        AyarlarActivity activity = open(null);
        // The same request is sent twice: the first is accepted and the second reports it was
        // already received.
        for (int i = 0; i < 2; i++) {
            find(activity, "Hesabımı sil").performClick();
            View form = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
            // The reason is typed with surrounding spaces, and the stored aciklama must come back
            // trimmed.
            findEdit(form).setText("  Dükkânı kapattım  ");
            confirm();
            awaitToast(i == 0 ? "Silme talebiniz alındı" : "Silme talebiniz zaten alındı");
        }
        assertEquals("Dükkânı kapattım", server.rows("hesap_silme_talepleri").getJSONObject(0).getString("aciklama"));
    }

    @Test
    public void paymentMethods() throws Exception {
        AyarlarActivity settings = open(null);
        find(settings, "Ödeme yöntemleri").performClick();
        // Payment methods open OdemePlatformlariActivity with tur "odeme"; the recorded intent is
        // replayed to build that screen.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals("odeme", intent.getStringExtra("tur"));
        OdemePlatformlariActivity activity = Robolectric.buildActivity(OdemePlatformlariActivity.class, intent).setup().get();
        StubServer.await(() -> find(activity, "Henüz kayıt yok.") != null);
        // The name field is the screen's first EditText and is reused for both additions.
        EditText name = findEdit(activity.getWindow().getDecorView());
        find(activity, "Ekle").performClick();
        // An empty name is refused at once, so the toast is checked without waiting.
        assertEquals("Bir isim girin", ShadowToast.getTextOfLatestToast());
        for (String method : new String[] {"Yemek kartı", "Havale"}) {
            name.setText(method);
            find(activity, "Ekle").performClick();
            awaitToast(method + " eklendi");
        }
        StubServer.await(() -> find(activity, "Havale") != null && find(activity, "Yemek kartı") != null);
        // Each method is stored as a key under odemeYontemleri with the value true.
        assertEquals(Boolean.TRUE, ((JSONObject) server.tree("firmalar/123456/odemeYontemleri")).get("Yemek kartı"));
        ((ViewGroup) find(activity, "Havale").getParent()).getChildAt(1).performClick();
        confirm();
        StubServer.await(() -> find(activity, "Havale") == null);
        // Deleting "Havale" after confirmation leaves one key.
        assertEquals(1, ((JSONObject) server.tree("firmalar/123456/odemeYontemleri")).length());
    }

    @Test
    public void logout() throws Exception {
        AyarlarActivity activity = open(null);
        find(activity, "Çıkış yap").performClick();
        confirm();
        // After the confirmation the screen finishes and GirisActivity is started.
        assertTrue(activity.isFinishing());
        assertEquals(GirisActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logout clears firmaKodu from patron, telefon from oturum and the token held in
        // TokenStorage.
        assertNull(context.getSharedPreferences("patron", 0).getString("firmaKodu", null));
        assertNull(context.getSharedPreferences("oturum", 0).getString("telefon", null));
        assertNull(unnamed.TokenStorage.INSTANCE.getToken());
    }
    /** Marks the location on the map screen: three corners around the shop, handed back as the map does. */
    private static void markOnMap(AyarlarActivity activity, String corners) {
        drawOnMap(activity, "Haritada işaretle", "İşletme konumu", corners);
    }

    /** Presses the button that opens the map screen (titled as given) and hands the corners back as the map does. */
    static void drawOnMap(AyarlarActivity activity, String button, String title, String corners) {
        find(activity, button).performClick();
        // The map screen is started for a result, and its title comes in the baslik extra.
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(title, opened.getStringExtra("baslik"));
        // The map activity is built from the recorded intent, because Robolectric does not start
        // it.
        HaritaCizimActivity map = Robolectric.buildActivity(HaritaCizimActivity.class, opened).setup().get();
        // sonuc is called on a Bridge over the map with the corners as a JSON array of lat and lng
        // points and both flags false.
        new HaritaCizimActivity.Bridge(map).sonuc(corners, false, false);
        // Idling lets the map screen handle the call and set its result before that result is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The map's result intent is delivered to the settings screen as the answer to its
        // request.
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, shadowOf(map).getResultIntent());
    }

    @Test
    public void businessLocationOnTheMap() throws Exception {
        AyarlarActivity activity = open(null);
        assertNotNull(find(activity, "Konum seçilmedi."));
        // The expected centre is the mean of the three corners: lat (38.40 + 38.42 + 38.41) / 3 =
        // 38.41 and lng (27.10 + 27.10 + 27.13) / 3 = 27.11.
        markOnMap(activity, "[{\"lat\":38.40,\"lng\":27.10},{\"lat\":38.42,\"lng\":27.10},{\"lat\":38.41,\"lng\":27.13}]");
        awaitToast("Konum kaydedildi.");
        JSONObject center = (JSONObject) server.tree("firmalar/123456/merkez");
        assertEquals(38.41, center.getDouble("lat"), 1e-9);
        assertEquals(27.11, center.getDouble("lng"), 1e-9);
        StubServer.await(() -> find(activity, "Konum: 38.41") != null);

        // A branch of a parent firm must lie within 1.5 km of the parent's centre: farther is only warned about.
        java.util.Map<String, Object> parent = new java.util.HashMap<>();
        // Makes this firm a branch of 999999 and, in the same update, gives that parent the centre
        // just stored here.
        parent.put("firmalar/123456/anaFirmaKodu", "999999");
        parent.put("firmalar/999999/merkez", new JSONObject().put("lat", 38.41).put("lng", 27.11));
        new unnamed.Api(new java.util.ArrayList<>(), null).update(parent);
        StubServer.await(() -> {
            try {
                return "999999".equals(server.tree("firmalar/123456/anaFirmaKodu"));
            } catch (Exception e) {
                return false;
            }
        });
        // These corners average to lat 38.51 and lng 27.11, which is 0.10 degrees of latitude from
        // the parent's centre, about 11 km and far beyond 1.5 km.
        markOnMap(activity, "[{\"lat\":38.50,\"lng\":27.10},{\"lat\":38.52,\"lng\":27.10},{\"lat\":38.51,\"lng\":27.13}]");
        // The toast gives the distance, so its text continues with 11 for about 11 km.
        awaitToast("Merkez konumunuz ana firmanın merkezinden 11");
        // The stored centre still reads 38.41 after the warning.
        assertEquals(38.41, ((JSONObject) server.tree("firmalar/123456/merkez")).getDouble("lat"), 1e-9);
    }
    /**
     * Returns null when tree() throws, so await() conditions can poll a path that may not exist
     * yet.
     */
    private Object stored(String path) {
        try {
            return server.tree(path);
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void packageSelectionModeAndListingTime() throws Exception {
        AyarlarActivity activity = open(null);
        // The application time line is absent until the mode that picks from applicants is chosen.
        assertNull(find(activity, "Başvurular"));
        find(activity, "Başvuranlardan ben seçerim").performClick();
        StubServer.await(() -> find(activity, "Başvurular 5 dk") != null);
        find(activity, "Başvurular 5 dk").performClick();
        // Item 6 of the time list is expected to give "Başvurular 20 dk"; the mode is stored as
        // secim and the time as 20 minutes.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
        StubServer.await(() -> find(activity, "Başvurular 20 dk") != null);
        assertEquals("secim", stored("firmalar/123456/ayarlar/paketIlaniSecimModu"));
        assertEquals(20, ((Number) stored("firmalar/123456/ayarlar/paketIlaniSecimSureDk")).intValue());

        // The listing time starts at its 30-minute default; item 2 changes it on screen to "1
        // saat" before anything is saved.
        TextView picker = find(activity, "İlanda kalma süresi: 30 dk");
        picker.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("İlanda kalma süresi: 1 saat", picker.getText().toString());
        ((CheckBox) find(activity, "Bekleyen paketleri")).setChecked(true);
        ViewGroup card = (ViewGroup) picker.getParent();
        // The save control is the picker's next sibling in the card, and saving stores 1 saat as
        // ilanSuresiDk 60.
        card.getChildAt(card.indexOfChild(picker) + 1).performClick();
        awaitToast("Kaydedildi; havuzda");
        assertEquals(60, ((Number) stored("firmalar/123456/ayarlar/ilanSuresiDk")).intValue());
        // After refresh() the stored hour and the ticked waiting-packages box are shown again.
        activity.refresh();
        assertNotNull(find(activity, "İlanda kalma süresi: 1 saat"));
        assertTrue(((CheckBox) find(activity, "Bekleyen paketleri")).isChecked());
    }

    @Test
    public void courierBonusAndIban() throws Exception {
        AyarlarActivity activity = open(null);
        // The "Bonus açık" chip sits two levels below the card, and the IBAN field is the sibling
        // just before the chip row.
        View chips = (View) find(activity, "Bonus açık").getParent().getParent();
        ViewGroup card = (ViewGroup) chips.getParent();
        EditText iban = (EditText) card.getChildAt(card.indexOfChild(chips) - 1);
        // A short IBAN is refused with a toast, and bonusModu stays unset, read back as
        // JSONObject.NULL.
        iban.setText("TR12 3456");
        find(activity, "Bonus açık").performClick();
        awaitToast("IBAN TR ile");
        assertTrue(JSONObject.NULL.equals(stored("firmalar/123456/ayarlar/bonusModu")));
        // The valid IBAN is typed in lower case with spaces and is stored in upper case with the
        // spaces removed, 26 characters.
        iban.setText("tr33 0006 1005 1978 6457 8413 26");
        find(activity, "Bonus açık").performClick();
        awaitToast("IBAN kaydedildi.");
        assertEquals("TR330006100519786457841326", stored("firmalar/123456/ayarlar/iban"));
        // Turning the bonus off stores bonusModu as kapali.
        find(activity, "Bonus kapalı").performClick();
        awaitToast("Bonus kapatıldı.");
        assertEquals("kapali", stored("firmalar/123456/ayarlar/bonusModu"));
    }

    @Test
    public void courierCashHandover() throws Exception {
        // Seeds two couriers keyed by phone number and waits until the second one is readable
        // before the screen opens.
        java.util.Map<String, Object> couriers = new java.util.HashMap<>();
        couriers.put("firmalar/123456/kuryeler/05551112233", new JSONObject().put("ad", "Ali Kurye"));
        couriers.put("firmalar/123456/kuryeler/05554445566", new JSONObject().put("ad", "Veli Kurye"));
        new unnamed.Api(new java.util.ArrayList<>(), null).update(couriers);
        StubServer.await(() -> stored("firmalar/123456/kuryeler/05554445566") != null);
        AyarlarActivity activity = open(null);
        StubServer.await(() -> find(activity, "Veli Kurye · teslim alınan 0") != null);
        // Three rounds on the same courier: the empty amount is refused, then 250,5 and 100 are
        // accepted, for a total of 250.5 + 100 = 350.5.
        for (String amount : new String[] {"", "250,5", "100"}) {
            StubServer.await(() -> find(activity, "Veli Kurye") != null);
            // The row is looked up each round because its text changes with the total; its child 1
            // opens the amount dialog.
            ViewGroup row = (ViewGroup) find(activity, "Veli Kurye").getParent();
            row.getChildAt(1).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            findEdit(dialog.getWindow().getDecorView()).setText(amount);
            confirm();
            awaitToast(amount.isEmpty() ? "Teslim alınan tutarı girin" : "Nakit teslim alındı.");
            ShadowToast.reset();
        }
        StubServer.await(() -> find(activity, "Veli Kurye · teslim alınan 350.5") != null);
        // The other courier stays at 0, so handovers are counted per courier.
        assertNotNull(find(activity, "Ali Kurye · teslim alınan 0"));
        // Only the two accepted amounts are stored.
        assertEquals(2, ((JSONObject) stored("firmalar/123456/nakitTeslimleri")).length());
    }

    /** The panel as login opens it, its gates reset as in a new app process. */
    private ActivityController<PatronActivity> panel() {
        // These gates are static, so state left by a screen built earlier in the same test would
        // otherwise carry into the new panel.
        unnamed.DeviceUtils.approvalDialog = null;
        unnamed.AccessCodeGate.gateRequired.clear();
        unnamed.AccessCodeGate.hideGate();
        // The panel is built from a plain intent, as after login, not through open().
        return Robolectric.buildActivity(PatronActivity.class, new Intent(context, PatronActivity.class)).setup();
    }

    /** The next screen the panel started (the permission request, with no screen, skipped). */
    private static Intent next(PatronActivity panel) {
        Intent next = shadowOf(panel).getNextStartedActivity();
        // Intents with no component are skipped, and null is returned once nothing more was
        // started.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(panel).getNextStartedActivity();
        }
        return next;
    }

    /** The drawer's route button with this title, or null. */
    private static View route(PatronActivity panel, String title) {
        // Route buttons are searched among the texts under the parent of btnMenuKuryelerListesi,
        // so only the drawer's entries are considered.
        for (TextView view : StubServer.texts((View) panel.findViewById(com.esnavia.isletme.R.id.btnMenuKuryelerListesi).getParent())) {
            // Unlike find(), this needs an exact title and a Button, so "Siparişler" does not
            // match a longer label.
            if (view instanceof android.widget.Button && title.equals(view.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void sectionsPartOpensASectionIntoTheDrawer() throws Exception {
        // A café with only its products section open.
        server.rpc("isletme_turu_ayarla", new JSONObject().put("f", StubServer.FIRM).put("profil", "kafe"));
        // Only the urunler section is switched on, and the write is awaited before the panel is
        // built.
        StubServer.await(new unnamed.Api(java.util.Arrays.asList("firmalar", StubServer.FIRM, "bolumler"), null)
                .setValue(java.util.Collections.singletonMap("urunler", true))::isComplete);
        ActivityController<PatronActivity> panel = panel();
        // The panel's first started screen is the home, OzetActivity.
        Intent home = next(panel.get());
        assertEquals(OzetActivity.class.getName(), home.getComponent().getClassName());
        StubServer.await(() -> route(panel.get(), "Ayarlar") != null);
        // With siparisler off, the drawer has no orders route.
        assertNull(route(panel.get(), "Siparişler"));
        // The home's "Bugünkü sipariş" still opens the orders screen; the server refuses its orders and the message offers the sections.
        OzetActivity dashboard = Robolectric.buildActivity(OzetActivity.class, home).setup().get();
        StubServer.await(() -> find(dashboard, "Bugünkü sipariş") != null);
        ((View) find(dashboard, "Bugünkü sipariş").getParent()).performClick();
        // The orders screen is built from the intent that the home started.
        SiparislerActivity orders = Robolectric.buildActivity(SiparislerActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        // The refusal comes back as a dialog whose message names the closed section.
        StubServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Siparişler bölümü kapalı.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("Bölümleri aç", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        confirm();
        // Confirming "Bölümleri aç" starts the settings screen; that intent is replayed here and
        // the controller kept as open() does.
        controller = Robolectric.buildActivity(AyarlarActivity.class, shadowOf(orders).getNextStartedActivity()).setup();
        AyarlarActivity activity = controller.get();
        StubServer.await(() -> find(activity, "Çıkış yap") != null);
        // Opened this way, the screen's first content child is the "Bölümler" heading.
        assertEquals("Bölümler", ((TextView) activity.content().getChildAt(0)).getText().toString());
        // Each switch reads the section's name.
        StubServer.await(() -> find(activity, "Siparişler") != null && find(activity, "Masalar") != null);
        // The siparisler switch starts off, and ticking it stores true under bolumler.
        assertFalse(((android.widget.CompoundButton) find(activity, "Siparişler")).isChecked());
        ((android.widget.CompoundButton) find(activity, "Siparişler")).setChecked(true);
        StubServer.await(() -> Boolean.TRUE.equals(stored("firmalar/123456/bolumler/siparisler")));
        // Back on the panel: the drawer reads the sections again and shows the orders route.
        panel.pause().resume();
        // Once the panel resumes, its drawer shows the orders route, while Masalar, never switched
        // on, stays absent.
        StubServer.await(() -> route(panel.get(), "Siparişler") != null);
        assertNull(route(panel.get(), "Masalar"));
        route(panel.get(), "Siparişler").performClick();
        assertEquals(SiparislerActivity.class.getName(), next(panel.get()).getComponent().getClassName());
    }

    @Test
    public void courierCompanyGetsPoolsAndItsDashboard() throws Exception {
        AyarlarActivity activity = open(null);
        // Item 5 makes the firm a courier company before the panel is built.
        changeBusinessType(activity, 5, "Kurye firması");
        PatronActivity panel = panel().get();
        OzetActivity home = Robolectric.buildActivity(OzetActivity.class, next(panel)).setup().get();
        // The home switches to its kuryeFirma screen, which shows a "Kayıtlı kurye" entry.
        StubServer.await(() -> "kuryeFirma".equals(home.currentScreen) && find(home, "Kayıtlı kurye") != null);
        StubServer.await(() -> route(panel, "Havuzlar") != null);
        route(panel, "Havuzlar").performClick();
        HavuzlarActivity pools = Robolectric.buildActivity(HavuzlarActivity.class, next(panel)).setup().get();
        // The pools screen opens empty for the new courier company.
        StubServer.await(() -> find(pools, "Henüz kurye havuzunuz yok.") != null);
    }

    /** A restaurant gets the pools screen too, and from it the screen that joins a pool. */
    @Test
    public void restaurantReachesThePoolJoinScreen() throws Exception {
        AyarlarActivity activity = open(null);
        changeBusinessType(activity, 0, "Restoran");
        PatronActivity panel = panel().get();
        // The home intent is taken off the queue so that the next call returns the pools screen.
        next(panel);
        StubServer.await(() -> route(panel, "Havuzlar") != null);
        route(panel, "Havuzlar").performClick();
        HavuzlarActivity pools = Robolectric.buildActivity(HavuzlarActivity.class, next(panel)).setup().get();
        StubServer.await(() -> find(pools, "Başka bir havuza katıl") != null);
        find(pools, "Başka bir havuza katıl").performClick();
        assertEquals(HavuzEkleActivity.class.getName(), shadowOf(pools).getNextStartedActivity().getComponent().getClassName());
    }

    /** "Görünüm" opens the theme picker; a colour and the "Renk geçişi" switch are stored under "tema". */
    @Test
    public void appearancePickerStoresThemeAndTransition() throws Exception {
        AyarlarActivity activity = open(null);
        // The appearance entry opens a dialog titled "Renk teması".
        find(activity, "Görünüm").performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Renk teması", shadowOf(picker).getTitle().toString());
        ((View) find(picker.getWindow().getDecorView(), "Mor", 0).getParent()).performClick();
        // Each colour label sits inside a clickable row, so the label's parent is clicked; idling
        // runs the stored choice and the recreation that follows it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.content.SharedPreferences tema = context.getSharedPreferences("tema", 0);
        assertEquals("mor", tema.getString("tema", null));
        // The recreated screen shows the picker again, with the choice ticked.
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // The picker shown after recreation is a new dialog, and the chosen colour's label carries
        // a tick.
        assertNotNull(find(again.getWindow().getDecorView(), "Mor  ✓", 0));
        ((android.widget.CompoundButton) find(again.getWindow().getDecorView(), "Renk geçişi", 0)).setChecked(false);
        // Turning the switch off stores gecis as false; it is read with true as the default, so a
        // missing value fails.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(tema.getBoolean("gecis", true));
        assertEquals("", tema.getString("hareket", null));
    }

    /** App-wide: once the user manages the firm, the code gate covers the screen on resume until today's code is typed. */
    @Test
    public void managerCodeGateCoversTheScreenOnResume() throws Exception {
        AyarlarActivity activity = open(null);
        // The signed-in user's uid comes from AppStateHolder and is used to list that user as a
        // manager.
        String uid = unnamed.AppStateHolder.INSTANCE.getCompanyInfo().uid;
        java.util.Map<String, Object> manager = new java.util.HashMap<>();
        // Makes another user the owner and this user a manager in one update, which is awaited
        // before the gate is tested.
        manager.put("firmalar/123456/patron", "baska");
        manager.put("firmalar/123456/mudurler/" + uid, true);
        new unnamed.Api(new java.util.ArrayList<>(), null).update(manager);
        StubServer.await(() -> Boolean.TRUE.equals(stored("firmalar/123456/mudurler/" + uid)));
        // Before the role changes there is no gate overlay.
        assertNull(unnamed.AccessCodeGate.overlay);
        // commit() writes synchronously, so the role is in place before the resume below.
        context.getSharedPreferences("oturum", 0).edit().putString("rol", "mudur").commit();
        // Pausing and resuming the same settings screen is what brings up the gate.
        controller.pause().resume();
        StubServer.await(() -> find(activity, "Müdür kodunuzu giriniz") != null);
        EditText code = findEdit(unnamed.AccessCodeGate.overlay);
        // The wrong code 12 is refused first.
        code.setText("12");
        find(unnamed.AccessCodeGate.overlay, "Aç", 0).performClick();
        StubServer.await(() -> find(activity, "Kod yanlış") != null);
        // The right code is fetched for this firm from the server's mudur_gun_kodum call.
        code.setText(((JSONObject) server.rpc("mudur_gun_kodum", new JSONObject().put("f", StubServer.FIRM))).getString("kod"));
        find(unnamed.AccessCodeGate.overlay, "Aç", 0).performClick();
        StubServer.await(() -> find(activity, "Müdür kodunuzu giriniz") == null);
        // Once the gate is opened, the static overlay field is cleared.
        assertNull(unnamed.AccessCodeGate.overlay);
    }
}
