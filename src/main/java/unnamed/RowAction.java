/*
 * Carries out the assistant screen's row buttons, choosing by kind what the three untyped fields
 * hold and which server call to make. Kind 1 calls "yz_kural_sil" directly, while kinds 3 to 5 go
 * through the activity's postFirmaRequest. Kinds 3 and 4 pass this object as the reply callback,
 * so invoke finishes the same row by the same kind. Any JSONException while building a body is
 * rethrown unchecked.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.AsistanActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row buttons of the assistant screen: kind 1 deletes a rule, kind 3 sends a typed team request,
 * kind 4 sends a draft request, kind 5 undoes an auto-mode action.
 */
public final class RowAction implements Action, Callback3 {
    /**
     * The roles shift by kind: the activity for 1, 4 and 5, the typed TextView for 3; second is
     * the row's Map for 1, 4 and 5, the activity for 3.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public RowAction(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object run() {
        try {
            switch (this.kind) {
                case 1: {
                    AsistanActivity activity = (AsistanActivity) this.first;
                    Map rule = (Map) this.second;
                    // The rule's id is narrowed to long before sending, so a map value of 42.0
                    // goes to the server as 42.
                    ApiTask task = ApiClient.call("yz_kural_sil", new JSONObject().put("f", activity.firmaKod())
                            .put("id", (long) AppUtils.toNumber(rule.get("id"))));
                    // Success runs on the main executor and hands third to CallbackDispatcher kind
                    // 0; failure goes to AssistantCallbacks kind 4.
                    task.onSuccess(MainExecutor.INSTANCE, (ResultCallback) new CallbackDispatcher(activity, this.third, (byte) 0));
                    task.onFailure(new AssistantCallbacks(activity, (byte) 4));
                    return NoValue.INSTANCE;
                }
                case 3: {
                    AsistanActivity activity = (AsistanActivity) this.second;
                    // Trimming first means a field holding only spaces counts as empty, so nothing
                    // is sent and only the toast shows.
                    String text = ((TextView) this.first).getText().toString().trim();
                    if (text.isEmpty()) {
                        activity.showToast("İsteğinizi yazın.");
                        return NoValue.INSTANCE;
                    }
                    activity.postFirmaRequest("yz_istek_gonder", new JSONObject().put("metin", text), this);
                    return NoValue.INSTANCE;
                }
                case 4: {
                    AsistanActivity activity = (AsistanActivity) this.first;
                    String text = ((TextView) this.third).getText().toString().trim();
                    if (text.isEmpty()) {
                        activity.showToast("İstek boş olamaz.");
                        return NoValue.INSTANCE;
                    }
                    // Same function as kind 3, but the body also carries the draft's id, so the
                    // server gets the edited draft rather than a new request.
                    activity.postFirmaRequest("yz_istek_gonder", new JSONObject().put("id", (long) AppUtils.toNumber(((Map) this.second).get("id")))
                            .put("metin", text), this);
                    return NoValue.INSTANCE;
                }
                case 5: {
                    // The card is drawn again from the status once the action is taken back.
                    AsistanActivity activity = (AsistanActivity) this.first;
                    // The auto-mode action's id travels under "islem", and LayoutRefreshCallback
                    // kind 2 gets the card's layout to redraw.
                    activity.postFirmaRequest("otomatik_geri_al", new JSONObject().put("islem", (long) AppUtils.toNumber(((Map) this.second).get("id"))),
                            new LayoutRefreshCallback(activity, (LinearLayout) this.third, (byte) 2));
                    return NoValue.INSTANCE;
                }
                default:
                    throw new UnsupportedOperationException("gap");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The reply of a sent request (kinds 3 and 4). */
    @Override
    public Object invoke(Object result) {
        // Only kind 3 is told apart here; every other kind, kind 4 in practice, takes the reload
        // path below.
        if (this.kind == 3) {
            // The request joins the list in the open panel at once, and the field is emptied.
            AsistanActivity activity = (AsistanActivity) this.second;
            TextView field = (TextView) this.first;
            Map sent = new LinkedHashMap();
            // The new id comes from the reply's "istek" entry, and the text is read again from the
            // field, which still holds it because it is cleared only afterwards.
            sent.put("id", ((Map) result).get("istek"));
            sent.put("metin", field.getText().toString().trim());
            sent.put("durum", "yeni");
            // The list is copied and the new entry put at index 0, so the newest request shows
            // first, and the activity gets a new list rather than a changed one.
            ArrayList requests = new ArrayList(activity.requests);
            requests.add(0, sent);
            activity.requests = requests;
            field.setText("");
            // The panel is drawn from activity.requests, so the list must be replaced before this
            // call for the new entry to appear.
            AsistanActivity.renderChatPanel((LinearLayout) this.third, activity);
            activity.showToast("İsteğiniz ekibe gönderildi.");
            return NoValue.INSTANCE;
        }
        // A sent draft leaves the drafts: everything is loaded again.
        AsistanActivity activity = (AsistanActivity) this.first;
        activity.showToast("İsteğiniz ekibe gönderildi.");
        activity.reloadAll();
        return NoValue.INSTANCE;
    }
}
