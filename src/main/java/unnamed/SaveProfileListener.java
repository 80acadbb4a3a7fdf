/** Merged confirm step of the settings dialogs (2: "İşletme profili ekle" adds the chosen business profile). */
package unnamed;

import org.json.JSONObject;

import android.widget.CheckBox;
import android.widget.EditText;
import com.ixnolia.yonetici.AyarlarActivity;

public final class SaveProfileListener implements Callback3 {
    public final CustomerTypeSource typeSelector;
    public final EditText nameInput;
    public final CheckBox courierBox;
    public final AyarlarActivity activity;
    public final ProfileHolder profiles;
    public final byte kind;

    public SaveProfileListener(CustomerTypeSource typeSelector, EditText nameInput, CheckBox courierBox, AyarlarActivity activity, ProfileHolder profiles, byte kind) {
        this.typeSelector = typeSelector;
        this.nameInput = nameInput;
        this.courierBox = courierBox;
        this.activity = activity;
        this.profiles = profiles;
        this.kind = kind;
    }
    @Override
    public Object a(Object result) {
        // Kind 2, the only one: the dialog closes once a type is chosen; the reply is the new profile list.
        String type = this.typeSelector.getType();
        if (type == null) {
            this.activity.showMessage("İş türü seçin.");
            return Unit.INSTANCE;
        }
        ((DialogHandle) result).dismiss();
        JSONObject body = JsonHelper.createJson("profil", type);
        try {
            body.put("ad", this.nameInput.getText().toString().trim()).put("kurye", this.courierBox.isChecked());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        this.activity.callAndNotify("isletme_profili_ekle", body, "Profil eklendi.", new LoadCallback(this.profiles, this.activity, (byte) 1));
        return Unit.INSTANCE;
    }
}
