package unnamed;

import android.app.AlertDialog;

import com.ixnolia.yonetici.AyarlarActivity;

import java.util.Map;

/**
 * Replies of the settings screen's calls, by kind: 6 the business profiles (is_profilleri), 10 the account closed, 13 added to the firm list, 15 a courier block lifted, 16 the deletion request sent, 19 a coupon deleted, 20 the courier setting saved.
 */
public class SettingsReply implements Callback3 {
    public final Object first;
    public final byte kind;

    public SettingsReply(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        switch (this.kind) {
            case 6: {
                // The business types to choose from; the current one is marked and choosing it does nothing.
                AyarlarActivity activity = (AyarlarActivity) this.first;
                java.util.ArrayList types = com.ixnolia.yonetici.AppUtils.asList(result);
                Map settings = activity.settingsData;
                Object current = settings != null ? settings.get("profil") : null;
                String[] names = new String[types.size()];
                for (int i = 0; i < names.length; i++) {
                    Map type = (Map) types.get(i);
                    names[i] = type.get("ad") + (ObjectUtils.areEqual(type.get("profil"), current) ? " ✓" : "");
                }
                new AlertDialog.Builder(activity).setTitle("İş türü")
                        .setItems(names, new DialogActionListener(types, current, activity, (byte) 2)).show();
                return Unit.INSTANCE;
            }
            default:
                // The other kinds are the same replies as ResponseHandler's of the same number.
                return new ResponseHandler((AyarlarActivity) this.first, this.kind).invoke(result);
        }
    }
}
