/*
 * Handles one user action on the package management screen, picked by the kind byte given at
 * construction: asking to delete a package row, opening a session after a platform check, opening
 * a package dialog, or marking a package ready. Each branch casts its argument, returns Unit and,
 * except the platform check, does nothing when the activity has no company id. The ready branch
 * writes status updates in one call, looks up pending hidden data for platform orders, then shows
 * a toast and refreshes the list.
 */
package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class PackageActionTask implements y10 {
    public final PaketYonetimActivity activity;
    /**
     * 0, 1 and 2 pick their own branches in a; any other value falls to the ready branch.
     */
    public final byte kind;

    public PackageActionTask(PaketYonetimActivity paketYonetimActivity, byte b) {
        this.kind = b;
        this.activity = paketYonetimActivity;
    }

    /**
     * The argument must be a PackageRow for kind 0 and a SessionInfo otherwise, or the cast throws
     * ClassCastException.
     */
    @Override
    public final Object a(Object obj) {
        switch (this.kind) {
            case 0:
                PackageRow packageRow = (PackageRow) obj;
                packageRow.getClass();
                PaketYonetimActivity paketYonetimActivity = this.activity;
                paketYonetimActivity.getClass();
                String str = paketYonetimActivity.companyId;
                if (str != null) {
                    f3 alertBuilder = new f3(paketYonetimActivity);
                    b3 alertParams = alertBuilder.d;
                    alertParams.d = "Paketi Sil";
                    alertParams.f = "Bu paketi tamamen silmek istediğinize emin misiniz? Geçmişe kaydedilmeyecek.";
                    // The row and company id travel with DialogActionListener kind 14.
                    alertBuilder.f("", new DialogActionListener(paketYonetimActivity, str, packageRow, (byte) 14));
                    alertBuilder.e("Vazgeç", null);
                    alertBuilder.g();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                SessionInfo sessionInfo = (SessionInfo) obj;
                sessionInfo.getClass();
                PaketYonetimActivity paketYonetimActivity2 = this.activity;
                paketYonetimActivity2.getClass();
                String str2 = sessionInfo.platform;
                char action = 0;
                // Tested in this order and ignoring case, Trendyol matches only as a prefix while
                // the others match anywhere; for example "trendyol Go" gives trendyol, but "Yeni
                // Trendyol" gives an empty key.
                String platformKey = kotlin.text.StringsKt.startsWith(str2, "Trendyol", true) ? "trendyol" : kotlin.text.StringsKt.contains(str2, "Yemeksepeti", true) ? "yemeksepeti" : kotlin.text.StringsKt.contains(str2, "Getir", true) ? "getir" : kotlin.text.StringsKt.contains(str2, "Migros", true) ? "migros" : "";
                // A known platform without an external id needs its rejection status checked first
                if (platformKey.length() != 0) {
                    // action stays 0 for an unknown platform, becomes 1 for a known platform with
                    // a null externalId, and 65535 when the externalId is present; only 1 leads to
                    // the request below.
                    action = sessionInfo.externalId == null ? (char) 1 : (char) 65535;
                }
                if (action == 1) {
                    // The request goes out with an empty JSON body; PlatformRejectListener gets
                    // the session and platform key and runs on MainExecutor.
                    ApiTask task = ApiClient.call("platform_reddetme_durumu", new JSONObject());
                    PlatformRejectListener listener = new PlatformRejectListener(paketYonetimActivity2, sessionInfo, platformKey);
                    task.addOnSuccessListener(MainExecutor.INSTANCE, listener);
                    task.c(new CallbackDispatcher(paketYonetimActivity2, sessionInfo, (byte) 23));
                } else {
                    // Unknown platforms, and known ones that already have an externalId, open the
                    // session dialog straight away with false as its flag.
                    SessionDialogHelper.show(paketYonetimActivity2, sessionInfo, false);
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                SessionInfo sessionInfo2 = (SessionInfo) obj;
                sessionInfo2.getClass();
                PaketYonetimActivity paketYonetimActivity3 = this.activity;
                paketYonetimActivity3.getClass();
                String str3 = paketYonetimActivity3.companyId;
                if (str3 != null) {
                    // ActionTask5 kind 28 carries the activity, company id and session into the
                    // dialog.
                    PackageDialogs.show(paketYonetimActivity3, str3, new ActionTask5(paketYonetimActivity3, str3, sessionInfo2, (byte) 28));
                }
                return kotlin.Unit.INSTANCE;
            default:
                SessionInfo sessionInfo3 = (SessionInfo) obj;
                sessionInfo3.getClass();
                PaketYonetimActivity paketYonetimActivity4 = this.activity;
                paketYonetimActivity4.getClass();
                String str4 = sessionInfo3.id;
                String str5 = paketYonetimActivity4.companyId;
                if (str5 != null) {
                    String str6 = sessionInfo3.externalId;
                    // The status path joins companyPath with the session id, and its value is
                    // hazir.
                    Map singletonMap = Collections.singletonMap("firmalar/" + paketYonetimActivity4.companyPath + "" + str4 + "/durum", "hazir");
                    singletonMap.getClass();
                    // With an externalId, the platform updates from SessionDialogHelper are joined
                    // to the status write so that both go out in the same update call.
                    Map updates = sh0.e(singletonMap, str6 != null ? SessionDialogHelper.platformUpdates(paketYonetimActivity4, str5, str6, str4) : Collections.emptyMap());
                    RemoteDb threadPools = RemoteDb.INSTANCE;
                    Map paths = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(updates.size()));
                    // Normalize every key into a "/"-joined path
                    for (Object item : updates.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        paths.put(String.join("/", CollectionUtils.plus(EmptyList.INSTANCE, PathSegments.of((String) entry.getKey()))), entry.getValue());
                    }
                    // Every path is written in one update, and the code goes on without checking
                    // any result.
                    threadPools.update(paths);
                    if (str6 != null) {
                        String platformName = PlatformNames.resolve(paketYonetimActivity4, str6);
                        str4.getClass();
                        Api packageQuery = new Api(EmptyList.INSTANCE, null);
                        // An empty session id calls the notifier directly; otherwise the
                        // bekleyenGizli value under the company's canliTeslimatlar entry is read
                        // first and passed to PendingValueListener kind 0.
                        if (str4.length() == 0) {
                            PendingNotifier.send(packageQuery, str5, platformName, str6);
                        } else {
                            packageQuery.child("firmalar").child(str5).child("canliTeslimatlar").child(str4).child("bekleyenGizli").get(new PendingValueListener(packageQuery, str5, platformName, str6, (byte) 0));
                        }
                    }
                    Toast.makeText(paketYonetimActivity4, "Paket hazır durumuna getirildi", Toast.LENGTH_SHORT).show();
                    // Reloads with the filter already in use, so the list view the user chose
                    // stays.
                    paketYonetimActivity4.refreshList(paketYonetimActivity4.currentFilter);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
