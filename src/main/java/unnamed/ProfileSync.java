/** Asks for the business profile and the open sections again when PatronActivity resumes, so a change made meanwhile (Ayarlar) rebuilds the drawer. */
package unnamed;

import com.ixnolia.yonetici.PatronActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileSync {
    public static void sync(PatronActivity activity, String firmCode) {
        try {
            // The same request and handler as onCreate's (CallbackDispatcher kind 25).
            ApiClient.post("isletme_profilim", new JSONObject().put("f", firmCode))
                    .onSuccess(new CallbackDispatcher(activity, firmCode, (byte) 25));
            // The open sections too (a switch in Ayarlar' sections part), as onCreate reads them.
            ApiClient.post("bolumlerim", new JSONObject().put("f", firmCode))
                    .onSuccess(new CallbackDispatcher(activity, new ContextTask((byte) 0, activity, firmCode), (byte) 12));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
