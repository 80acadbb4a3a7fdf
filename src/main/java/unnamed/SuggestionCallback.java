package unnamed;

import java.util.Map;

/**
 * Success of a suggestion action: kind 0 (assistant screen) shows the done message and, when asked,
 * reloads the suggestions; kind 1 serves a feature-suggestion undo.
 */
public final class SuggestionCallback implements Callback3 {
    public final Object first;
    public final boolean reload;
    public final Object second;
    public final Object third;
    public final byte kind;

    public SuggestionCallback(Object first, byte kind) {
        this(first, false, null, null, kind);
    }

    public SuggestionCallback(Object first, boolean reload, Map suggestion, String doneMessage, byte kind) {
        this.first = first;
        this.reload = reload;
        this.second = suggestion;
        this.third = doneMessage;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        switch (this.kind) {
            case 0: {
                final com.ixnolia.yonetici.AsistanActivity activity = (com.ixnolia.yonetici.AsistanActivity) this.first;
                Object order = result instanceof Map ? ((Map) result).get("siparis") : null;
                final String message = ((String) this.third).replace("{siparis}",
                        order != null ? String.valueOf((long) com.ixnolia.yonetici.AppUtils.toNumber(order)) : "-");
                if (!this.reload) {
                    activity.onRequestFailed(message);
                    return NoValue.INSTANCE;
                }
                // These calls do not name the suggestion, so it is marked approved here, and the
                // message follows that decision.
                activity.decideSuggestion((Map) this.second, "onaylandi", new Action() {
                    @Override
                    public Object run() {
                        activity.onRequestFailed(message);
                        return NoValue.INSTANCE;
                    }
                });
                return NoValue.INSTANCE;
            }
            default: {
                // Kind 1: the withdrawn suggestion leaves the list that is read again.
                com.ixnolia.yonetici.RehberActivity activity = (com.ixnolia.yonetici.RehberActivity) this.first;
                android.widget.Toast.makeText(activity, "Öneri geri alındı.", android.widget.Toast.LENGTH_SHORT).show();
                activity.callFunction("ozellik_onerilerim", new org.json.JSONObject(), new RehberCallback(activity, (byte) 2));
                return NoValue.INSTANCE;
            }
        }
    }
}
