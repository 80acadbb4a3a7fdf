package unnamed;

import com.ixnolia.yonetici.AsistanActivity;

import java.util.Map;

/**
 * Buttons that act on one map of the assistant screen: kind 3 rejects a suggestion ("Reddet", or
 * "İşlem gerekmez" for a complaint), kind 4 drops a draft team request ("Vazgeç").
 */
public final class MapAction implements Action {
    public final Object first;
    public final Object second;
    public final byte kind;

    public MapAction(AsistanActivity activity, Map map, byte kind) {
        this.first = activity;
        this.second = map;
        this.kind = kind;
    }

    @Override
    public Object run() {
        AsistanActivity activity = (AsistanActivity) this.first;
        Map suggestion = (Map) this.second;
        switch (this.kind) {
            case 3:
                // AssistantAction 13 reports "Öneri reddedildi." and reloads the suggestions.
                activity.decideSuggestion(suggestion, "reddedildi", new AssistantAction(activity, (byte) 13));
                return NoValue.INSTANCE;
            case 4:
                // The draft is dropped on the server, which answers with the remaining requests.
                try {
                    ApiTask task = ApiClient.call("yz_istek_vazgec", new org.json.JSONObject().put("f", activity.firmaKod())
                            .put("id", (long) com.ixnolia.yonetici.AppUtils.toNumber(suggestion.get("id"))));
                    task.onSuccess(MainExecutor.INSTANCE, (ResultCallback) new CallbackDispatcher(activity, new AssistantCallback(activity, (byte) 13), (byte) 3));
                    task.onFailure(new AssistantCallbacks(activity, (byte) 4));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                return NoValue.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
