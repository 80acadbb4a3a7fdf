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
        TextView loading = PerformansActivity.createLabel(activity, "Y\u00fckleniyor\u2026", 13.0F, -9342598, 8);
        section.addView(loading);
        ApiTask task = ApiClient.post(name, body);
        task.onSuccessOn(MainExecutor.executor, new SectionResult(section, loading, onResult));
        task.onFailure(new CallbackDispatcher(activity, section, (byte) 28));
    }

    /**
     * A section's reply: the loading label goes, and the result cases get the reply in JSON form
     * (JSONArray/JSONObject), which is what they read.
     */
    public static final class SectionResult implements ResultCallback {
        public final LinearLayout section;
        public final TextView loading;
        public final Callback3 onResult;

        public SectionResult(LinearLayout section, TextView loading, Callback3 onResult) {
            this.section = section;
            this.loading = loading;
            this.onResult = onResult;
        }

        @Override
        public void onResult(Object result) {
            section.removeView(loading);
            onResult.invoke(SortUtils.toJson(result));
        }
    }
}
