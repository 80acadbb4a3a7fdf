package unnamed;

import com.ixnolia.yonetici.SiteActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** Kind 6: removes a site entry after the confirm dialog (activity, path, id). */
public class RemoveAction implements Action {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public RemoveAction(byte kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object run() {
        switch (this.kind) {
            default:
                // Removes entry id from the draft's list path on the server, which then reloads the screen.
                try {
                    SiteActivity.sendSetting(this.first, "site_kaydi_kaldir", new JSONObject().put("yol", this.second).put("id", this.third), null, 4);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return NoResult.INSTANCE;
        }
    }
}
