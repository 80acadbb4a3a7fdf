package unnamed;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.SiparislerActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Yapay zekâ ile çöz" on a free-text order in SiparislerActivity (kind 1): the server reads the order's
 * text into lines; the reply (kind 2) ends the solving state and reloads the list with the lines.
 */
public final class AiResolveListener implements Task, Callback, FailureListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public AiResolveListener(java.lang.Object first, long second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        SiparislerActivity activity = (SiparislerActivity) this.first;
        activity.aiSolvingId = (Long) this.second;
        activity.render();
        try {
            // A failed call ends the solving state too, or every AI button would stay disabled.
            AiResolveListener done = new AiResolveListener(activity, (Long) this.second, (byte) 2);
            ApiClient.post("siparis_yz_coz", new JSONObject().put("f", activity.getFirmCode()).put("siparis", this.second))
                    .addOnSuccessListener(MainExecutor.INSTANCE, new AppUtils.CallResult(activity, done, null))
                    .addOnFailureListener(MainExecutor.INSTANCE, done);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object onResult(Object value) {
        SiparislerActivity activity = (SiparislerActivity) this.first;
        activity.aiSolvingId = null;
        activity.carts.remove(this.second);
        activity.poll();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final void onFailure(Exception error) {
        SiparislerActivity activity = (SiparislerActivity) this.first;
        activity.aiSolvingId = null;
        activity.showMessage(error.getMessage() != null ? error.getMessage() : "Bağlantı hatası");
        activity.render();
    }
}
