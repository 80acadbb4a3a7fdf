/*
 * Gathers the buyer fields from the form into a JSON request and sends it as an
 * "e_belge_taslak_olustur" call through ApiClient. A successful reply goes to an EBelgeHandler and
 * a failure to a DeviceSettingCallback. The taxpayer type decides which text fields are read, and
 * the optional checkbox decides the "tur" value. The object is built once with all its views and
 * then invoked with the Task that the handler receives.
 */
package unnamed;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import org.json.JSONObject;

public final class EBelgeDraftTask implements Callback3 {
    public final CustomerTypeSource taxpayerInfo;
    public final EditText taxNumberInput;
    /**
     * Address and email go into both buyer shapes; title and tax office are read only for the
     * "kurumsal" one.
     */
    public final EditText titleInput, taxOfficeInput, addressInput;
    public final EditText emailInput, idNumberInput, nameInput;
    public final String documentRef, source;   // "f", "kaynak"
    public final String sourceId;              // "kaynak_id"
    /**
     * May be null; then "tur" is sent as JSON null, the same as when the box is unchecked.
     */
    public final CheckBox receiptCheckBox;
    public final Activity activity;
    public final Task callback;

    public EBelgeDraftTask(CustomerTypeSource s, EditText tv1, EditText tv2,
            EditText tv3, EditText tv4, EditText tv5, EditText tv6, EditText tv7,
            String f, String kaynak, String kaynakId, CheckBox cb, Activity a, Task w) {
        taxpayerInfo = s; taxNumberInput = tv1; this.titleInput = tv2;
        this.taxOfficeInput = tv3; this.addressInput = tv4; this.emailInput = tv5;
        this.idNumberInput = tv6; this.nameInput = tv7;
        this.documentRef = f; source = kaynak; sourceId = kaynakId;
        receiptCheckBox = cb; activity = a; callback = w;
    }
    @Override public final Object invoke(Object r) {
        try {
            // Fails with NullPointerException on a null argument before any view is read.
            r.getClass();
            // Any type not equal to "kurumsal" falls to the "bireysel" shape, which reads the id
            // number and name fields instead of tax number, title and tax office.
            boolean kurumsal = ObjectUtils.equal(this.taxpayerInfo.getType(), "kurumsal");
            JSONObject alici = kurumsal
                    ? JsonHelper.of("tur", "kurumsal")
                            .put("vkn", TextFieldHelper.text(this.taxNumberInput))
                            .put("unvan", TextFieldHelper.text(this.titleInput))
                            .put("vergiDairesi", TextFieldHelper.text(this.taxOfficeInput))
                            .put("adres", TextFieldHelper.text(this.addressInput))
                            .put("eposta", TextFieldHelper.text(this.emailInput))
                    : JsonHelper.of("tur", "bireysel")
                            .put("tckn", TextFieldHelper.text(this.idNumberInput))
                            .put("ad", TextFieldHelper.text(this.nameInput))
                            .put("adres", TextFieldHelper.text(this.addressInput))
                            .put("eposta", TextFieldHelper.text(this.emailInput));
            JSONObject p = new JSONObject()
                    .put("f", this.documentRef).put("kaynak", this.source)
                    .put("kaynak_id", this.sourceId).put("alici", alici)
                    .put("tur", this.receiptCheckBox != null && receiptCheckBox.isChecked()
                            ? "e_adisyon" : JSONObject.NULL);
            org.json.JSONObject params = p;
            params.getClass();
            ApiTask call = ApiClient.createTask("e_belge_taslak_olustur", params);
            Activity a = this.activity;
            // The argument must be a Task, since it is cast here and handed to the handler with
            // the document reference and the stored callback.
            EBelgeHandler handler = new EBelgeHandler(a, (Task) r, this.documentRef, this.callback, (byte) 3);
            call.addCallback(MainExecutor.EXECUTOR, handler);
            call.setErrorCallback(new DeviceSettingCallback(a, (byte) 18));
            return Unit.INSTANCE;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // rethrows checked exceptions (JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable leaves unchanged; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
