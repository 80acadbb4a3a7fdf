package unnamed;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.AyarlarActivity;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single callback class for the settings screen, where mode selects the response handled. Modes
 * 0–24 are explicit; any other mode shows "Kaydedildi.".
 */
public final class ResponseHandler implements Callback3 {

    public ResponseHandler(AyarlarActivity ayarlarActivity, byte b) {
        this.mode = b;
        this.activity = ayarlarActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // JSON parsing can throw checked exceptions. These pass through rethrow unchanged. On
        // success the method always returns UnitValue.INSTANCE.
        try {
            AyarlarActivity ayarlarActivity;
            byte b = this.mode;
            ayarlarActivity = this.activity;
            switch (b) {
                case 0:
                    String payer = (String) obj;
                    int i0 = AyarlarActivity.initMarker;
                    JSONObject payerJson = new JSONObject().put("odeyen", payer);
                    // Mode 0 chains to mode 8, which only shows "Kaydedildi." once the call
                    // succeeds.
                    ayarlarActivity.callApi("paket_ilani_odeyen_ayarla", payerJson, new ResponseHandler(ayarlarActivity, (byte) 8));
                    break;

                case 1:
                    int i3 = AyarlarActivity.initMarker;
                    ayarlarActivity.showMessage("Kaydedildi.");
                    ayarlarActivity.refresh();
                    break;

                case 2:
                    Map map = (Map) obj;
                    ayarlarActivity.settingsData = map;
                    break;

                case 3:
                    Intent intent = (Intent) obj;
                    int i4 = AyarlarActivity.initMarker;
                    Object object;
                    // The "sil" extra sends JSON null for cizgi. Otherwise the "sonuc" string is
                    // parsed as a JSON array, and a null intent or a missing extra sends "[]". A
                    // malformed string throws JSONException.
                    if (intent != null && intent.getBooleanExtra("sil", false)) {
                        object = JSONObject.NULL;
                    } else {
                        String result = intent != null ? intent.getStringExtra("sonuc") : null;
                        object = new JSONArray(result != null ? result : "[]");
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("f", ayarlarActivity.getCompanyCode());
                    jsonObject.put("cizgi", object);
                    ApiTask apiTask = ApiClient.call("firma_calisma_alani_kaydet", jsonObject);
                    // Success runs ApiCallback mode 3 on the main executor; failure runs mode 4.
                    // These are ApiCallback modes, not modes of this class.
                    ApiCallback apiCallback = new ApiCallback(ayarlarActivity, (byte) 3);
                    apiTask.addSuccessListener(MainExecutor.EXECUTOR, apiCallback);
                    ApiCallback apiCallback1 = new ApiCallback(ayarlarActivity, (byte) 4);
                    apiTask.addFailureListener(apiCallback1);
                    break;

                case 4:
                    int i5 = AyarlarActivity.initMarker;
                    ayarlarActivity.showMessage("Bildiriminiz alındı; dekont kontrol edilince bakiyeye geçer.");
                    ayarlarActivity.refresh();
                    break;

                case 5:
                    Map map2 = (Map) obj;
                    ayarlarActivity.settingsData = map2;
                    ayarlarActivity.refresh();
                    break;

                case 6:
                    Intent intent2 = (Intent) obj;
                    int i6 = AyarlarActivity.initMarker;
                    String str = null;
                    if (intent2 != null) {
                        str = intent2.getStringExtra("sonuc");
                    }
                    // With a null intent or no "sonuc" extra, nothing is sent.
                    if (str != null) {
                        JSONObject jSONObject = new JSONObject(str);
                        // getDouble throws if lat or lng is absent.
                        double lat = jSONObject.getDouble("lat");
                        double lng = jSONObject.getDouble("lng");
                        SettingsAction settingsAction = new SettingsAction(ayarlarActivity, (byte) 5);
                        Api api = new Api(EmptyList.INSTANCE, null);
                        // The company's anaFirmaKodu is fetched first. The location check then
                        // receives the coordinates and SettingsAction mode 5.
                        api.child("firmalar").child(ayarlarActivity.getCompanyCode()).child("anaFirmaKodu").fetch(new LocationCheckCallback(api, ayarlarActivity, lat, lng, settingsAction));
                        break;
                    }
                    break;

                case 7:
                    int i7 = AyarlarActivity.initMarker;
                    ayarlarActivity.showMessage("Kaydedildi.");
                    break;

                case 8:
                    int i8 = AyarlarActivity.initMarker;
                    ayarlarActivity.showMessage("Kaydedildi.");
                    break;

                case 9:
                    int i9 = AyarlarActivity.initMarker;
                    ayarlarActivity.showMessage("Kaydedildi.");
                    break;

                case 10:
                    int i10 = AyarlarActivity.initMarker;
                    ayarlarActivity.refresh();
                    break;

                case 11:
                    int i11 = AyarlarActivity.initMarker;
                    Map map3 = obj instanceof Map ? (Map) obj : null;
                    Object obj4 = map3 != null ? map3.get("kanallar") : null;
                    Map map4 = obj4 instanceof Map ? (Map) obj4 : null;
                    // The API section is shown only when kanallar.api equals Boolean.TRUE. A
                    // missing or non-map "kanallar" hides it.
                    if (map4 != null ? ObjectUtils.equal(map4.get("api"), Boolean.TRUE) : false) {
                        AyarlarActivity ayarlarActivity3 = ayarlarActivity;
                        ViewGroup section = ayarlarActivity3.addSection(-16484265, "API anahtarları");
                        section.addView(ayarlarActivity3.createText(-7829368, "Kasa programınız paket siparişlerini bu anahtarla doğrudan gönderir. Anahtar bir şifre gibidir; yalnız oluşturulduğunda bir kez gösterilir."));
                        LinearLayout linearLayout3 = new LinearLayout(ayarlarActivity3);
                        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout3.setGravity(android.view.Gravity.CENTER_VERTICAL);
                        // Width 0 with weight 1 lets the address label take the width left over
                        // beside the copy button.
                        linearLayout3.addView(AppUtils.createLabel(ayarlarActivity3, "API adresi: https://project.example/functions/v1/paket-api", 12.0f, 0, false, 12), new LinearLayout.LayoutParams(0, -2, 1.0f));
                        linearLayout3.addView(ayarlarActivity3.createButton("kopyala", null, new SettingsAction(ayarlarActivity3, (byte) 23)));
                        section.addView(linearLayout3);
                        LinearLayout keysLayout = new LinearLayout(ayarlarActivity3);
                        keysLayout.setOrientation(LinearLayout.VERTICAL);
                        section.addView(keysLayout);
                        AyarlarActivity.loadApiKeys(ayarlarActivity3, keysLayout);
                        break;
                    }
                    break;

                case 12:
                    int i12 = AyarlarActivity.initMarker;
                    ayarlarActivity.showMessage("Referans kaydedildi.");
                    ayarlarActivity.refresh();
                    break;

                case 13:
                    int i13 = AyarlarActivity.initMarker;
                    ayarlarActivity.refresh();
                    break;

                case 14:
                    int i14 = AyarlarActivity.initMarker;
                    ayarlarActivity.showMessage("Nakit teslim alındı.");
                    ayarlarActivity.refresh();
                    break;

                case 15:
                    int i15 = AyarlarActivity.initMarker;
                    ayarlarActivity.refresh();
                    break;

                case 16:
                    String str2 = (String) obj;
                    int i16 = AyarlarActivity.initMarker;
                    // The description is cut to 500 characters. A blank result is sent as JSON
                    // null, not as an empty string; for example "   " becomes null.
                    String truncated = StringUtils.truncate(500, str2);
                    Object description = StringUtils.isBlank(truncated) ? null : truncated;
                    JSONObject put = new JSONObject().put("aciklama", description == null ? JSONObject.NULL : description);
                    ApiTask apiTask3 = ApiClient.call("hesabimi_sil", put);
                    ApiCallback apiCallback2 = new ApiCallback(ayarlarActivity, (byte) 8);
                    // Success runs ApiCallback mode 8 on the main executor; failure runs mode 9.
                    apiTask3.addSuccessListener(MainExecutor.EXECUTOR, apiCallback2);
                    ApiCallback apiCallback3 = new ApiCallback(ayarlarActivity, (byte) 9);
                    apiTask3.addFailureListener(apiCallback3);
                    break;

                case 17:
                    Map map5 = (Map) obj;
                    ayarlarActivity.settingsData = map5;
                    ayarlarActivity.refresh();
                    break;

                case 18:
                    int i17 = AyarlarActivity.initMarker;
                    ayarlarActivity.refresh();
                    break;

                case 19:
                    int i18 = AyarlarActivity.initMarker;
                    ayarlarActivity.refresh();
                    break;

                case 20:
                    int i19 = AyarlarActivity.initMarker;
                    // Reloads the settings through mode 2, which stores the map without
                    // refreshing. Modes 5 and 17 store and also refresh.
                    ayarlarActivity.loadSettings(new ResponseHandler(ayarlarActivity, (byte) 2));
                    break;

                case 21:
                    int i20 = AyarlarActivity.initMarker;
                    ayarlarActivity.showMessage("Kaydedildi. Bundan sonraki mesai ve paketler bu fiyattan; öncekiler eski fiyatından kalır.");
                    break;

                case 22:
                    int i21 = AyarlarActivity.initMarker;
                    StringBuilder sb = new StringBuilder();
                    Map map6 = obj instanceof Map ? (Map) obj : null;
                    Object obj8 = map6 == null ? null : map6.get("ad");
                    // Falls back to "İşletme" when obj is not a map or has no "ad" entry.
                    ayarlarActivity.showMessage(sb.append(obj8 != null ? obj8 : "İşletme").append(" engellendi; varsa bağınız kaldırıldı.").toString());
                    ayarlarActivity.refresh();
                    break;

                case 23:
                    int i22 = AyarlarActivity.initMarker;
                    Toast.makeText(ayarlarActivity, "Kaydedildi", Toast.LENGTH_SHORT).show();
                    break;

                case 24:
                    int i2 = AyarlarActivity.initMarker;
                    ayarlarActivity.showMessage("Paket düzeni kaydedildi.");
                    break;

                default:
                    int i23 = AyarlarActivity.initMarker;
                    ayarlarActivity.showMessage("Kaydedildi.");
                    break;
            }
            return UnitValue.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final byte mode;
    public final AyarlarActivity activity;
}
