/*
 * Acts as the drawer shell for the firm owner side. onCreate first uploads crash lines saved in a
 * local file to "hataLog". It then binds the menu views and reads the firm code and name stored in
 * "patron" preferences. With a stored firm it opens the summary screen on first launch, asks for
 * notification permission, requests the messaging token, reads the firm record once and posts the
 * profile and section requests. onResume repeats the device approval and format refresh, and for a
 * known firm starts a live watch on the firm record; onPause removes that watch. Checked
 * exceptions are rethrown through sneakyThrow.
 */
package com.ixnolia.yonetici;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.esnavia.isletme.R;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import unnamed.AccessCodeGate;
import unnamed.ActionClickListener;
import unnamed.ActivityContext;
import unnamed.Api;
import unnamed.ApiClient;
import unnamed.ApiTask;
import unnamed.AutoStatusCallback;
import unnamed.PathSegments;
import unnamed.CallbackDispatcher;
import unnamed.CodeClickListener;
import unnamed.CollectionUtils;
import unnamed.ContextTask;
import unnamed.PatronCallback;
import unnamed.DeviceUtils;
import unnamed.EmptyList;
import unnamed.ExcludedActivities;
import unnamed.FileUtils;
import unnamed.FirebaseAppProvider;
import unnamed.FirmaCallback;
import unnamed.Formats;
import unnamed.KeyValuePair;
import unnamed.LongParser;
import unnamed.MapBuilder;
import unnamed.MenuClickListener;
import unnamed.MultiTask;
import unnamed.NotificationConfig;
import unnamed.ObjectUtils;
import unnamed.PanelRegistry;
import unnamed.PermissionHelper;
import unnamed.ProfileSync;
import unnamed.ResponseCallback;
import unnamed.ScopeHolder;
import unnamed.ScreenPicker;
import unnamed.SetupGate;
import unnamed.StringUtils;
import unnamed.TaskRunnable;
import unnamed.TaskSource;
import unnamed.TutorialRegistry;
import unnamed.ViewHelper;

// Uygulamanın kabuğu: çekmece menü + içerik alanı.
public final class PatronActivity extends ActivityContext {
    public static final int STABILITY = 0;

    /**
     * Bound from the layout in onCreate; getDrawerLayout treats a null here as a failure instead
     * of returning it.
     */
    public DrawerLayout drawerLayout;
    public TextView txtMenuFirmaAdi;
    public TextView txtMenuFirmaKodu;

    public LinearLayout containerAna;

    /**
     * Runnables posted to this handler run on the main thread, whichever thread posts them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The firm that onResume works on; onCreate sets it beside currentFirmaKodu (its local
     * firmaKodu shadows this field).
     */
    public String firmaKodu;
    /**
     * Set together with firmaKodu in onCreate, and only when a firm code is stored; otherwise both
     * stay null.
     */
    public String currentFirmaKodu;
    /** The live watch of the firm record that onResume starts and onPause ends. */
    public unnamed.ValueListener firmaWatch;

    /**
     * Both sets keep insertion order and hold each code at most once.
     */
    public final LinkedHashSet loadedFirmaCodes = new LinkedHashSet<>();
    public final LinkedHashSet pendingFirmaCodes = new LinkedHashSet<>();

    public List items = EmptyList.EMPTY;

    public final ScopeHolder scope = new ScopeHolder((byte)11);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_patron);

            // Önceki çökmelerden kalan yerel hata kayıtlarını sunucuya gönder.
            String telefon = "bilinmeyen";
            // An exception anywhere before the delete leaves the file in place, so on the next
            // launch its lines are read and sent again, including any already pushed.
            try {
                File logFile = new File(getFilesDir(), "hata_log_yerel.txt");
                // A missing or zero-length file skips the whole upload step.
                if(logFile.exists() && logFile.length() != 0L) {
                    ArrayList lines = FileUtils.readLines(logFile);
                    if(!lines.isEmpty()) {
                        SharedPreferences oturum = getSharedPreferences("oturum", MODE_PRIVATE);
                        String rol = oturum.getString("rol", "bilinmeyen");
                        // Keeps the "bilinmeyen" fallback if the stored role is null, so every
                        // record carries a role string.
                        if(rol == null) {
                            rol = "bilinmeyen";
                        }
                        String kayitliTelefon = oturum.getString("telefon", "bilinmeyen");
                        if(kayitliTelefon != null) {
                            telefon = kayitliTelefon;
                        }
                        EmptyList empty = EmptyList.EMPTY;
                        int size = lines.size();
                        for(int i = 0; i < size; i++) {
                            // Each line is expected as "time||screen||summary||stack", for example
                            // "123||Ozet||NPE||trace". Lines with fewer than four parts are
                            // skipped and never sent, and parts after the fourth are ignored.
                            List parts = StringUtils.split((String) lines.get(i), new String[]{"||"});
                            if(parts.size() >= 4) {
                                Long parsed = LongParser.parse((String) parts.get(0));
                                // An unparsable time part does not drop the record; it is stamped
                                // with the current time instead.
                                long zaman = parsed != null ? parsed.longValue() : System.currentTimeMillis();
                                KeyValuePair[] pairs = new KeyValuePair[]{
                                        new KeyValuePair("zaman", zaman),
                                        new KeyValuePair("tur", "cokme"),
                                        new KeyValuePair("ekran", parts.get(1)),
                                        new KeyValuePair("hataOzeti", parts.get(2)),
                                        new KeyValuePair("stackTrace", parts.get(3)),
                                        new KeyValuePair("telefon", telefon),
                                        new KeyValuePair("rol", rol),
                                        new KeyValuePair("cihazModeli", Build.MANUFACTURER + " " + Build.MODEL),
                                        new KeyValuePair("androidSurumu", Build.VERSION.RELEASE)
                                };
                                Map kayit = MapBuilder.of(pairs);
                                // push gives each crash line its own new child under "hataLog", so
                                // lines with identical content do not overwrite each other.
                                new Api(CollectionUtils.plus(empty, PathSegments.of("hataLog")), null).push().setValue(kayit);
                            }
                        }
                        // Runs once every line has been handled, including malformed lines that
                        // were never sent, and without waiting for the writes to finish.
                        logFile.delete();
                    }
                }
            } catch (Exception e) {
                // Hata kayıtları gönderilemese de açılış sürer.
            }

            this.drawerLayout = (DrawerLayout)findViewById(R.id.drawerLayoutPatron);
            this.txtMenuFirmaAdi = (TextView)findViewById(R.id.txtMenuFirmaAdi);
            this.txtMenuFirmaKodu = (TextView)findViewById(R.id.txtMenuFirmaKodu);
            this.containerAna = (LinearLayout)findViewById(R.id.containerAna);
            ((TextView)findViewById(R.id.btnMenuPatron)).setOnClickListener(new MenuClickListener(this,(byte)0));

            View itemYenile = findViewById(R.id.btnYenile);
            // The refresh button is optional in the layout, so its wiring is skipped when the view
            // is absent.
            if(itemYenile != null) {
                ViewHelper.prepare(itemYenile);
                itemYenile.setOnClickListener(new MenuClickListener(this,(byte)19));
            }
            SharedPreferences p = getSharedPreferences("patron", MODE_PRIVATE);
            String firmaKodu = p.getString("firmaKodu", null);
            String firmaAdi = p.getString("firmaAdi", null);

            // İlk açılışta (savedInstanceState yoksa) ana sayfayı (Özet paneli)
            // direkt açıyoruz; "anaSayfasiz" ile gelindiyse açmıyoruz.
            if(firmaKodu != null && savedInstanceState == null && !getIntent().getBooleanExtra("anaSayfasiz", false)) {
                // When the activity is recreated (for example on rotation), savedInstanceState is
                // non-null, so the summary screen is not stacked a second time.
                startActivity(new Intent(this, OzetActivity.class).putExtra("firmaKodu", firmaKodu)
                        .putExtra("baslik", firmaAdi == null ? "Ana sayfa" : firmaAdi));
            }

            if(firmaKodu != null) {
                Map notificationChannels = NotificationConfig.channels;
                // The runtime notification permission only exists from API 33. A check result
                // other than 0 (granted) triggers the request, and the request code comes back
                // with the result.
                if(Build.VERSION.SDK_INT >= 33 && PermissionHelper.check(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                    PermissionHelper.request(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 7301);
                }

                // FCM jetonu alınır, sonucu ContextTask işler.
                ApiTask tokenTask = FirebaseMessaging.getInstance().getToken();
                ContextTask tokenHandler = new ContextTask((byte)2, this, firmaKodu);
                tokenTask.onSuccess(new MultiTask(tokenHandler, (byte)8));

                FirmaCallback firmaCallback = new FirmaCallback(p, this, firmaKodu, firmaAdi);
                // This is a one-off read of firmalar/<firmaKodu>. FirmaCallback receives the
                // preferences and the stored name, which lets it compare or update them against
                // the record.
                new Api(CollectionUtils.plus(EmptyList.EMPTY, PathSegments.of("firmalar")), null).child(firmaKodu).enqueue(firmaCallback);
            } else {
                // With no stored firm, the menu header shows a placeholder that points the user to
                // Settings. A missing header view counts as a failure.
                TextView menuFirmaAdi = this.txtMenuFirmaAdi;
                if(menuFirmaAdi == null) {
                    ObjectUtils.fail("txtMenuFirmaAdi");
                    throw null;
                }
                menuFirmaAdi.setText("İşyeri Paneli");
                TextView menuFirmaKodu = this.txtMenuFirmaKodu;
                if(menuFirmaKodu == null) {
                    ObjectUtils.fail("txtMenuFirmaKodu");
                    throw null;
                }
                menuFirmaKodu.setText("Ayarlar'dan firma oluşturun");
            }

            ((Button)findViewById(R.id.btnMenuProfil)).setOnClickListener(new MenuClickListener(this,(byte)1));
            if((Button)findViewById(R.id.btnMenuCalisanaGec) != null) {
                Set excludedActivities = ExcludedActivities.activities;
            }
            Button btnMenuDailyCode = (Button)findViewById(R.id.btnMenuGunlukKod);
            // The daily code button appears only when a firm exists. Its text depends on whether
            // AccessCodeGate reports manager status.
            if(btnMenuDailyCode != null && firmaKodu != null) {
                btnMenuDailyCode.setVisibility(View.VISIBLE);
                if(AccessCodeGate.isManager(this)) {
                    btnMenuDailyCode.setText("🔢 Günlük müdür kodum · ⏹ Mesai bitir");
                } else {
                    btnMenuDailyCode.setText("🔢 Patron kodum");
                }
                btnMenuDailyCode.setOnClickListener(new CodeClickListener((byte)0, this, firmaKodu));
            }
            // This call runs whether or not a firm exists. When one does, it runs again at the end
            // of this method with a firm-specific handler.
            SetupGate.fetchDevicePermissions(this, new PatronCallback(this,(byte)2));
            if(firmaKodu != null) {
                Set panels = PanelRegistry.panels;
                // onResume reads firmaKodu; without a stored firm, every firm-specific step there
                // is skipped.
                this.currentFirmaKodu = firmaKodu;
                this.firmaKodu = firmaKodu;
                // Both posts send the firm code under "f". Their success handlers are
                // CallbackDispatcher instances that differ in their selector byte and payload.
                ApiTask profilTask = ApiClient.post("isletme_profilim", new JSONObject().put("f", firmaKodu));
                profilTask.onSuccess(new CallbackDispatcher(this, firmaKodu, (byte)25));

                ContextTask bolumHandler = new ContextTask((byte)0, this, firmaKodu);
                ApiTask bolumTask = ApiClient.post("bolumlerim", new JSONObject().put("f", firmaKodu));
                bolumTask.onSuccess(new CallbackDispatcher(this, bolumHandler, (byte)12));

                SetupGate.fetchDevicePermissions(this, new ContextTask((byte)1, this, firmaKodu));
            }
        } catch (Throwable t) {
            // Checked exceptions such as those from JSONObject.put leave unchanged, without a
            // RuntimeException wrapper.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void onResume() {
        try {
            super.onResume();
            Set excludedActivities = ExcludedActivities.activities;
            // Device approval is checked on every resume, not only at creation, so a revoked
            // device is noticed when the user returns.
            DeviceUtils.checkDeviceApproval(this, true, new ScreenPicker(this,(byte)2));
            Formats.refreshFormats(this);

            String firmaKoduForYz = this.firmaKodu;
            if(firmaKoduForYz != null) {
                Map tutorialEntries = TutorialRegistry.entries;
                SharedPreferences yzOg = getSharedPreferences("ogretici", MODE_PRIVATE);
                // A value of 0 means the stored view time was never written, and the automatic
                // status request is then skipped.
                long sonBakis = yzOg.getLong("yzSonBakis", 0L);
                if(sonBakis != 0L) {
                    ApiTask yzTask = ApiClient.post("otomatik_durumum",
                        new JSONObject().put("f", firmaKoduForYz));
                    yzTask.onSuccess(new AutoStatusCallback(
                        this, yzOg, sonBakis, firmaKoduForYz, (byte) 2));
                }
                ProfileSync.sync(this, firmaKoduForYz);
                PatronCallback firmaHandler = new PatronCallback(this, (byte)1);
                ArrayList firmalarPath = PathSegments.of("firmalar");
                ArrayList fullPath = CollectionUtils.plus(EmptyList.EMPTY, firmalarPath);
                // Unlike the one-off enqueue in onCreate, this call goes through observe and is
                // repeated on every resume; onPause ends it.
                this.firmaWatch = new Api(fullPath, null).child(firmaKoduForYz).observe(new ResponseCallback(firmaHandler, (byte)1));
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The field is null when onResume had no firm. Clearing it after removal keeps a second
        // onPause from removing the same listener twice.
        if (this.firmaWatch != null) {
            Api.removeListener(this.firmaWatch);
            this.firmaWatch = null;
        }
    }

    /**
     * Callers get the bound drawer; a null means onCreate never bound it, and that is treated as a
     * failure.
     */
    public final DrawerLayout getDrawerLayout() {
        DrawerLayout drawerLayout = this.drawerLayout;
        if(drawerLayout == null) {
            ObjectUtils.fail("drawerLayout");
            throw null;
        }
        return drawerLayout;
    }

    // JSONException gibi kontrollü hataları sarmadan yeniden fırlatır.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
