package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Panel (PatronActivity) functions for the chosen firm; kind 0 the sections ("bolumlerim"), 1 the
 * device permissions, 2 the push token.
 */
public final class ContextTask implements Callback3 {
    public final byte kind;
    public final com.ixnolia.yonetici.PatronActivity activity;
    public final String firmCode;

    public ContextTask(byte kind, com.ixnolia.yonetici.PatronActivity activity, String firmCode) {
        this.kind = kind;
        this.activity = activity;
        this.firmCode = firmCode;
    }

    @Override
    public final Object invoke(Object value) {
        PanelState scope = this.activity.scope;
        switch (this.kind) {
            case 0:
                // The open sections: the drawer shows the routes of these types.
                scope.allowedTypes = new LinkedHashSet((List) value);
                PanelNavigator.buildPanelMenu(this.activity, this.firmCode);
                return Unit.INSTANCE;
            case 1: {
                // A device other than the main one shows only the pages chosen for it ("sayfalar").
                Map yetki = value instanceof Map ? (Map) value : null;
                Object sayfalar = yetki != null ? yetki.get("sayfalar") : null;
                ArrayList yollar = null;
                if (sayfalar instanceof List && !ObjectUtils.areEqual(yetki.get("ana"), Boolean.TRUE)) {
                    yollar = new ArrayList();
                    for (Object sayfa : (List) sayfalar) {
                        yollar.add("/panel/" + sayfa);
                    }
                }
                scope.allowedPaths = yollar;
                PanelNavigator.buildPanelMenu(this.activity, this.firmCode);
                return Unit.INSTANCE;
            }
            default:
                try {
                    // The push token of this device, kept for the firm so its pushes reach it.
                    JSONObject body = new JSONObject().put("f", this.firmCode).put("jeton", value)
                            .put("cihaz", DeviceUtils.getAndroidId(this.activity));
                    ApiClient.post("bildirim_jetonu_kaydet", body);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return Unit.INSTANCE;
        }
    }
}
