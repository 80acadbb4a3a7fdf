package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** "Önerileni uygula" on the device-buttons dialog: saves the buttons suggested for the device's roles. */
public final class SuggestionApplyListener implements DialogInterface.OnClickListener {
    public final List roles;
    public final Map device;
    public final LinkedHashMap custom;
    public final Activity activity;

    public SuggestionApplyListener(List roles, Map device, LinkedHashMap custom, Activity activity) {
        this.roles = roles;
        this.device = device;
        this.custom = custom;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        throw new UnsupportedOperationException("gap");
    }
}
