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
public final class KeyDialogShowListener implements DialogInterface.OnShowListener {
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
        // The key check and the provider field of the save call are not yet known from the code.
        throw new UnsupportedOperationException("gap");
    }
}
