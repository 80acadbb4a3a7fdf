package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.ixnolia.yonetici.AsistanActivity;

import java.util.Map;

/**
 * Wires the "Bağla" button of the own-API-key dialog once the dialog is shown (an AlertDialog's
 * buttons exist only then): it gets the dialog host, the dialog, the key field, the screen, the
 * model, the provider info and the provider.
 */
public final class KeyDialogShowListener implements DialogInterface.OnShowListener, android.view.View.OnClickListener {
    public final DialogHost host;
    public final AlertDialog dialog;
    public final EditText keyInput;
    public final AsistanActivity activity;
    public final Object model;
    public final Map info;
    public final Map provider;

    public KeyDialogShowListener(DialogHost host, AlertDialog dialog, EditText keyInput, AsistanActivity activity, Object model, Map info, Map provider) {
        this.host = host;
        this.dialog = dialog;
        this.keyInput = keyInput;
        this.activity = activity;
        this.model = model;
        this.info = info;
        this.provider = provider;
    }

    @Override
    public void onShow(DialogInterface shown) {
        // Set here so that a short key keeps the dialog open.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this);
    }

    /**
     * "Bağla": the key goes with the provider's own-account entry ("kendi") and the model; the
     * same eight-character floor as the other provider form. ActionTask4 2 closes both dialogs
     * and tries the connection.
     */
    @Override
    public void onClick(android.view.View view) {
        String key = this.keyInput.getText().toString().trim();
        if (key.length() < 8) {
            this.activity.showToast("Anahtarı yapıştırın.");
            return;
        }
        try {
            org.json.JSONObject body = new org.json.JSONObject().put("saglayici", this.provider.get("kendi"))
                    .put("model", this.model == null ? org.json.JSONObject.NULL : this.model).put("adres", org.json.JSONObject.NULL).put("anahtar", key);
            this.activity.request("yz_saglayici_ayarla", body, new ActionTask4(this.dialog, this.host, this.activity, this.info, (byte) 2));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
