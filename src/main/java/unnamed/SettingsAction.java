/*
 * Turns one settings-screen button into an action, chosen by a kind byte: cases 0 to 24, with any
 * other value opening the shop-list import screen. Most cases start another activity and pass the
 * company code. Others open dialogs, call backend functions whose replies go to SettingsReply, or
 * launch system settings and pickers. Kinds 15 and 17 return a boolean read from the launching
 * intent instead of acting. Kind 3 asks for confirmation and only then runs kind 16, which signs
 * out.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.ixnolia.yonetici.AcilAlarmServisi;
import com.ixnolia.yonetici.AktarimActivity;
import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.GecmisActivity;
import com.ixnolia.yonetici.GirisActivity;
import com.ixnolia.yonetici.GuvenlikActivity;
import com.ixnolia.yonetici.OdemePlatformlariActivity;
import com.ixnolia.yonetici.ProfilActivity;
import com.ixnolia.yonetici.RehberActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class SettingsAction implements Task {
    /**
     * Fixed at construction; a value outside 0 to 24 falls through to the default case.
     */
    public final byte kind;
    public final AyarlarActivity activity;

    public SettingsAction(AyarlarActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object execute() {
        int stable = AyarlarActivity.stable;
        AyarlarActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // The text the user enters is handed to SettingsReply kind 16.
                AppUtils.showInputDialog(activity, "Hesab\u0131m\u0131 sil",
                        "Neden ayr\u0131l\u0131yorsunuz? (iste\u011fe ba\u011fl\u0131)", null,
                        "Silme talebini g\u00f6nder", new SettingsReply(activity, (byte) 16), 12);
                return Unit.INSTANCE;
            }
            case 1: {
                // Sends an empty JSON body; the reply is handled by SettingsReply kind 10.
                activity.callFunction("firma_cari_kapat", new JSONObject(), new SettingsReply(activity, (byte) 10));
                return Unit.INSTANCE;
            }
            case 2: {
                activity.openEditor(null);
                return Unit.INSTANCE;
            }
            case 3: {
                // Sign-out runs only if the user confirms, because the confirm action is a
                // separate kind-16 instance.
                activity.confirm("Hesab\u0131n\u0131zdan \u00e7\u0131k\u0131\u015f yapmak istedi\u011finize emin misiniz?",
                        "Evet, \u00e7\u0131k\u0131\u015f yap", new SettingsAction(activity, (byte) 16));
                return Unit.INSTANCE;
            }
            case 4: {
                // The reply to this backend call is handled by SettingsReply kind 6.
                ApiClient.call("is_profilleri", new JSONObject()).then(new SettingsReply(activity, (byte) 6));
                return Unit.INSTANCE;
            }
            case 5: {
                activity.showOptions();
                return Unit.INSTANCE;
            }
            case 6: {
                activity.startActivity(new Intent(activity, AktarimActivity.class).putExtra("firmaKodu", activity.getFirmaKodu())
                        .putExtra("baslik", "Ba\u015fka sistemden aktar"));
                return Unit.INSTANCE;
            }
            case 7: {
                activity.startActivity(new Intent(activity, GecmisActivity.class).putExtra("firmaKodu", activity.getFirmaKodu())
                        .putExtra("baslik", "Ge\u00e7mi\u015f").putExtra("ilan", true));
                return Unit.INSTANCE;
            }
            case 8: {
                try {
                    // Opens this app's notification settings by passing the package name as the
                    // app-package extra.
                    activity.startActivity(new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            .putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName()));
                } catch (Throwable e) {
                    // fall back to the app details screen when notification settings cannot be opened
                    Uri uri = Uri.parse("package:" + activity.getPackageName());
                    activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri));
                }
                return Unit.INSTANCE;
            }
            case 9: {
                ResultLauncher launcher = activity.ringtonePicker;
                // Type 4 is the alarm ringtone type of RingtoneManager. The silent choice is
                // hidden and the default choice is shown.
                Intent intent = new Intent("android.intent.action.RINGTONE_PICKER")
                        .putExtra("android.intent.extra.ringtone.TYPE", 4)
                        .putExtra("android.intent.extra.ringtone.TITLE", "Acil uyar\u0131 sesi")
                        .putExtra("android.intent.extra.ringtone.SHOW_SILENT", false)
                        .putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true);
                // The previously chosen sound is read from "uygulama_sesleri"/"acilSes". With
                // nothing saved, EXISTING_URI is null and the picker preselects nothing. The
                // picked result goes to the launcher's own callback.
                String saved = activity.getSharedPreferences("uygulama_sesleri", android.content.Context.MODE_PRIVATE).getString("acilSes", null);
                launcher.launch(intent.putExtra("android.intent.extra.ringtone.EXISTING_URI",
                        saved != null ? Uri.parse(saved) : null));
                return Unit.INSTANCE;
            }
            case 10: {
                // Starts the alarm service with action "acil_basla" and a test title and text, and
                // a null "olay" extra.
                Intent intent = new Intent(activity, AcilAlarmServisi.class).setAction("acil_basla")
                        .putExtra("baslik", "DENEME")
                        .putExtra("metin",
                                "Acil uyar\u0131 sesi denemesi; \"G\u00f6rd\u00fcm\" ya da \"Sesi kapat\" ile susar.")
                        .putExtra("olay", (String) null);
                try {
                    activity.startForegroundService(intent);
                } catch (Throwable e) {
                    // the alarm service could not start, show a plain notification instead
                    AlertNotifier.showNotification(activity, "DENEME",
                            "Acil uyar\u0131 sesi denemesi; \"G\u00f6rd\u00fcm\" ya da \"Sesi kapat\" ile susar.",
                            null);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Iterable channels = (Iterable) SoundSettings.channels;
                // The list is presized to the channel count, and the first component of every pair
                // is collected and handed to resetChannels.
                ArrayList list = new ArrayList<>(IterablesKt.collectionSizeOrDefault(channels));
                for (Pair pair : (Iterable<Pair>) channels) {
                    list.add((String) pair.first);
                }
                SoundSettings.resetChannels(activity, list);
                return Unit.INSTANCE;
            }
            case 12: {
                ReceiptPrinter.open(activity);
                return Unit.INSTANCE;
            }
            case 13: {
                activity.startActivity(new Intent(activity, GuvenlikActivity.class).putExtra("firmaKodu", activity.getFirmaKodu())
                        .putExtra("baslik", "G\u00fcvenlik cihazlar\u0131"));
                return Unit.INSTANCE;
            }
            case 14: {
                AlertNotifier.openSettings(activity);
                return Unit.INSTANCE;
            }
            case 15: {
                // Returns a Boolean rather than performing an action; false when the extra is
                // absent.
                return activity.getIntent().getBooleanExtra("yalnizHakedis", false);
            }
            case 16: {
                // Signs out first, then clears five preference files.
                Session.signOut();
                for (String name : (List<String>) CollectionsKt.listOf(new String[]{"hesap_patron", "hesap_kurye", "kurye", "patron",
                        "oturum"})) {
                    // apply() commits each cleared file asynchronously.
                    activity.getSharedPreferences(name, android.content.Context.MODE_PRIVATE).edit().clear().apply();
                }
                // 268468224 is FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_CLEAR_TASK (268435456 +
                // 32768), so the login screen starts with a fresh task.
                activity.startActivity(new Intent(activity, GirisActivity.class).addFlags(268468224));
                // Finishing this screen as well means Back cannot return to settings after
                // sign-out.
                activity.finish();
                return Unit.INSTANCE;
            }
            case 17: {
                // Like kind 15, returns a Boolean extra that defaults to false.
                return activity.getIntent().getBooleanExtra("yalnizKurye", false);
            }
            case 18: {
                activity.startActivity(new Intent(activity, RehberActivity.class).putExtra("firmaKodu", activity.getFirmaKodu())
                        .putExtra("baslik", "Uygulama rehberi"));
                return Unit.INSTANCE;
            }
            case 19: {
                activity.startActivity(new Intent(activity, OdemePlatformlariActivity.class).putExtra("firmaKodu", activity.getFirmaKodu())
                        .putExtra("tur", "odeme"));
                return Unit.INSTANCE;
            }
            case 20: {
                // Opens the panel at the advertising section of the settings page; kind 24 opens
                // the balance section the same way.
                activity.openPanel("/panel/ayarlar#reklam-ver");
                return Unit.INSTANCE;
            }
            case 21: {
                activity.startActivity(new Intent(activity, ProfilActivity.class));
                return Unit.INSTANCE;
            }
            case 22: {
                SupportScreen.open(activity, "Ayarlar", "yonetici", "");
                return Unit.INSTANCE;
            }
            case 23: {
                // Shows the fixed package-API function endpoint address.
                activity.showEndpoint("https://backend.example/functions/v1/paket-api");
                return Unit.INSTANCE;
            }
            case 24: {
                activity.openPanel("/panel/ayarlar#bakiye");
                return Unit.INSTANCE;
            }
            default: {
                // Any unlisted kind opens the import screen in shop-list mode through the "tur"
                // extra.
                activity.startActivity(new Intent(activity, AktarimActivity.class).putExtra("firmaKodu", activity.getFirmaKodu())
                        .putExtra("baslik", "D\u00fckk\u00e2n listesi").putExtra("tur", "dukkanlar"));
                return Unit.INSTANCE;
            }
        }
    }
}
