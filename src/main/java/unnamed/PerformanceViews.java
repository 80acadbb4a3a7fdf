/** View helpers of the performance screen: a courier card, lateness text and the week-note label. */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;
import com.ixnolia.yonetici.PerformansActivity;
import org.json.JSONObject;

public class PerformanceViews {
    public static void bindWeekNote(TextView view, DurationHolder note) {
        throw new UnsupportedOperationException("gap");
    }
    public static ViewGroup card(PerformansActivity activity, String title, int score, String body, Task onClick) {
        throw new UnsupportedOperationException("gap");
    }
    public static String describeLateness(JSONObject lateness) {
        throw new UnsupportedOperationException("gap");
    }
}
