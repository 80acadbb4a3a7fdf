/*
 * A single callback class serves many outcomes of the settings screen, and the byte mode picks the
 * branch in invoke. Each branch does one of three things: it stores a fetched settings map on the
 * activity, it shows a confirmation and refreshes, or it turns a picker result or a text into a
 * JSON request. For those requests, success and failure go to further callbacks: new
 * ResponseHandler or ApiCallback instances with other modes. Every branch that completes returns
 * UnitValue.INSTANCE. Any Throwable thrown inside, checked or not, propagates as the same object
 * through rethrow.
 */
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

public final class ResponseHandler implements Callback3 {

    public ResponseHandler(AyarlarActivity ayarlarActivity, byte b) {
        this.mode = b;
        this.activity = ayarlarActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            AyarlarActivity ayarlarActivity;
            byte currentMode = this.mode;
            ayarlarActivity = this.activity;
            switch (currentMode) {
                case 0:
                    // obj must be a String here. It is sent as "odeyen", and the reply goes to a
                    // mode 8 handler, which only shows the saved message.
                    String payer = (String) obj;
                    int i0 = AyarlarActivity.initMarker;
                    JSONObject payerJson = new JSONObject().put("odeyen", payer);
                    ayarlarActivity.callApi("paket_ilani_odeyen_ayarla", payerJson, new ResponseHandler(ayarlarActivity, (byte) 8));
                    break;

                case 1:
                    int i3 = AyarlarActivity.initMarker;
                    ayarlarActivity.showMessage("Kaydedildi.");
                    ayarlarActivity.refresh();
                    break;

                case 2:
                    // Mode 2 only stores the map and does not refresh. Mode 20 relies on this to
                    // reload settings without redrawing, while modes 5 and 17 store and then
                    // refresh.
                    Map settings = (Map) obj;
                    ayarlarActivity.settingsData = settings;
                    break;

                case 3:
                    Intent areaResult = (Intent) obj;
                    int i4 = AyarlarActivity.initMarker;
                    Object area;
                    // A true "sil" extra sends JSON null for "cizgi". Otherwise the "sonuc" string
                    // is parsed as an array, and a missing intent or extra gives the empty array
                    // "[]". A malformed string throws JSONException, which leaves through rethrow.
                    if (areaResult != null && areaResult.getBooleanExtra("sil", false)) {
                        area = JSONObject.NULL;
                    } else {
                        String result = areaResult != null ? areaResult.getStringExtra("sonuc") : null;
                        area = new JSONArray(result != null ? result : "[]");
                    }
                    JSONObject areaParams = new JSONObject();
                    areaParams.put("f", ayarlarActivity.getCompanyCode());
                    areaParams.put("cizgi", area);
                    // Success is delivered on MainExecutor.EXECUTOR, while the failure listener is
                    // added without an executor. The outcomes go to ApiCallback modes 3 and 4.
                    ApiTask saveCall = ApiClient.call("firma_calisma_alani_kaydet", areaParams);
                    ApiCallback saveSuccess = new ApiCallback(ayarlarActivity, (byte) 3);
                    saveCall.addSuccessListener(MainExecutor.EXECUTOR, saveSuccess);
                    ApiCallback saveFailure = new ApiCallback(ayarlarActivity, (byte) 4);
                    saveCall.addFailureListener(saveFailure);
                    break;

                case 4:
                    int i5 = AyarlarActivity.initMarker;
                    ayarlarActivity.showMessage("Bildiriminiz alındı; dekont kontrol edilince bakiyeye geçer.");
                    ayarlarActivity.refresh();
                    break;

                case 5:
                    Map loadedSettings = (Map) obj;
                    ayarlarActivity.settingsData = loadedSettings;
                    ayarlarActivity.refresh();
                    break;

                case 6:
                    Intent locationResult = (Intent) obj;
                    int i6 = AyarlarActivity.initMarker;
                    String locationJson = null;
                    if (locationResult != null) {
                        locationJson = locationResult.getStringExtra("sonuc");
                    }
                    // Without a "sonuc" result this case does nothing. Otherwise lat and lng are
                    // read, and a missing key throws JSONException. Then the company's
                    // anaFirmaKodu node is fetched, and LocationCheckCallback receives the
                    // coordinates plus a mode 5 SettingsAction to run after its check.
                    if (locationJson != null) {
                        JSONObject location = new JSONObject(locationJson);
                        double lat = location.getDouble("lat");
                        double lng = location.getDouble("lng");
                        SettingsAction afterCheck = new SettingsAction(ayarlarActivity, (byte) 5);
                        Api root = new Api(EmptyList.INSTANCE, null);
                        root.child("firmalar").child(ayarlarActivity.getCompanyCode()).child("anaFirmaKodu").fetch(new LocationCheckCallback(root, ayarlarActivity, lat, lng, afterCheck));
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
                    Map data = obj instanceof Map ? (Map) obj : null;
                    Object rawChannels = data != null ? data.get("kanallar") : null;
                    Map channels = rawChannels instanceof Map ? (Map) rawChannels : null;
                    // The API key section is added only when obj is a map whose "kanallar" value
                    // is itself a map with "api" equal to Boolean.TRUE. Any other shape, including
                    // null, adds nothing.
                    if (channels != null ? ObjectUtils.equal(channels.get("api"), Boolean.TRUE) : false) {
                        AyarlarActivity screen = ayarlarActivity;
                        ViewGroup section = screen.addSection(-16484265, "API anahtarları");
                        section.addView(screen.createText(-7829368, "Kasa programınız paket siparişlerini bu anahtarla doğrudan gönderir. Anahtar bir şifre gibidir; yalnız oluşturulduğunda bir kez gösterilir."));
                        LinearLayout addressRow = new LinearLayout(screen);
                        addressRow.setOrientation(LinearLayout.HORIZONTAL);
                        addressRow.setGravity(android.view.Gravity.CENTER_VERTICAL);
                        addressRow.addView(AppUtils.createLabel(screen, "API adresi: https://project.example/functions/v1/paket-api", 12.0f, 0, false, 12), new LinearLayout.LayoutParams(0, -2, 1.0f));
                        // The copy button runs SettingsAction mode 23.
                        addressRow.addView(screen.createButton("kopyala", null, new SettingsAction(screen, (byte) 23)));
                        section.addView(addressRow);
                        LinearLayout keysLayout = new LinearLayout(screen);
                        keysLayout.setOrientation(LinearLayout.VERTICAL);
                        section.addView(keysLayout);
                        // keysLayout is attached to the section before loadApiKeys fills it with
                        // key rows.
                        AyarlarActivity.loadApiKeys(screen, keysLayout);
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
                    String rawDescription = (String) obj;
                    int i16 = AyarlarActivity.initMarker;
                    // The text goes through StringUtils.truncate with a limit of 500. A blank
                    // result is sent as JSON null for "aciklama" instead of an empty string.
                    String truncated = StringUtils.truncate(500, rawDescription);
                    Object description = StringUtils.isBlank(truncated) ? null : truncated;
                    JSONObject deleteParams = new JSONObject().put("aciklama", description == null ? JSONObject.NULL : description);
                    ApiTask deleteCall = ApiClient.call("hesabimi_sil", deleteParams);
                    // Success and failure of the request go to ApiCallback modes 8 and 9.
                    ApiCallback deleteSuccess = new ApiCallback(ayarlarActivity, (byte) 8);
                    deleteCall.addSuccessListener(MainExecutor.EXECUTOR, deleteSuccess);
                    ApiCallback deleteFailure = new ApiCallback(ayarlarActivity, (byte) 9);
                    deleteCall.addFailureListener(deleteFailure);
                    break;

                case 17:
                    Map savedSettings = (Map) obj;
                    ayarlarActivity.settingsData = savedSettings;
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
                    // Settings are reloaded into a mode 2 handler, which stores the result without
                    // calling refresh.
                    ayarlarActivity.loadSettings(new ResponseHandler(ayarlarActivity, (byte) 2));
                    break;

                case 21:
                    int i20 = AyarlarActivity.initMarker;
                    ayarlarActivity.showMessage("Kaydedildi. Bundan sonraki mesai ve paketler bu fiyattan; öncekiler eski fiyatından kalır.");
                    break;

                case 22:
                    int i21 = AyarlarActivity.initMarker;
                    StringBuilder message = new StringBuilder();
                    Map firm = obj instanceof Map ? (Map) obj : null;
                    // A missing map or a missing "ad" value falls back to a fixed name in the
                    // message.
                    Object firmName = firm == null ? null : firm.get("ad");
                    ayarlarActivity.showMessage(message.append(firmName != null ? firmName : "İşletme").append(" engellendi; varsa bağınız kaldırıldı.").toString());
                    ayarlarActivity.refresh();
                    break;

                case 23:
                    int i22 = AyarlarActivity.initMarker;
                    // Unlike the other branches, this one shows a short Toast instead of calling
                    // showMessage.
                    Toast.makeText(ayarlarActivity, "Kaydedildi", Toast.LENGTH_SHORT).show();
                    break;

                case 24:
                    int i2 = AyarlarActivity.initMarker;
                    ayarlarActivity.showMessage("Paket düzeni kaydedildi.");
                    break;

                // Any mode outside 0 to 24 lands here and shows the generic saved message.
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
