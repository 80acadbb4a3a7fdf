/** Section helpers of the performance screen: a section header, and an RPC whose result fills a section. */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixnolia.yonetici.PerformansActivity;
import org.json.JSONObject;

public class SectionHelper {
    /** A section title, in the look of the screen's "En çok satanlar" title. */
    public static TextView createHeader(PerformansActivity activity, String title) {
        return PerformansActivity.createLabel(activity, title, 17.0F, 0, 4);
    }

    /**
     * Loads one section the way the best-sellers list loads: a loading label, then the RPC; the
     * result goes to onResult on the main thread, an error replaces the section's content.
     */
    public static void loadSection(PerformansActivity activity, LinearLayout section, String name, JSONObject body, Callback3 onResult) {
        section.addView(PerformansActivity.createLabel(activity, "Y\u00fckleniyor\u2026", 13.0F, -9342598, 8));
        ApiTask task = ApiClient.post(name, body);
        task.onSuccessOn(MainExecutor.executor, new SuccessAdapter(onResult, (byte) 0));
        task.onFailure(new CallbackDispatcher(activity, section, (byte) 28));
    }
}
