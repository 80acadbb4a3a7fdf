/** View helpers of the performance screen: a courier card, lateness text and the week-note label. */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixnolia.yonetici.PerformansActivity;
import org.json.JSONObject;

public class PerformanceViews {
    /** "Bu haftanın notu: +3", or "yok" for 0; tapping the label changes it. */
    public static void bindWeekNote(TextView view, DurationHolder note) {
        int value = note.value;
        view.setText("Bu haftanın notu: " + (value > 0 ? "+" + value : value == 0 ? "yok" : String.valueOf(value)) + " ›");
    }

    /** A courier card: the title, the score out of 10 (puan is kept in tenths), the lines; a tap runs onClick. */
    public static ViewGroup card(PerformansActivity activity, String title, int score, String body, Task onClick) {
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(0, activity.dpToPx(10), 0, activity.dpToPx(10));
        card.addView(PerformansActivity.createLabel(activity, title, 16.0F, 0, 4));
        // Green from 8, amber from 5, red below.
        int color = score >= 80 ? -16484265 : score >= 50 ? -2379507 : -2349530;
        card.addView(PerformansActivity.createLabel(activity,
                "Puan " + String.format(java.util.Locale.forLanguageTag("tr"), "%.1f", score / 10.0) + " / 10", 14.0F, color, 0));
        card.addView(PerformansActivity.createLabel(activity, body, 13.0F, -9342598, 8));
        card.setOnClickListener(onClick);
        return card;
    }

    /** {adet, dakika} over the last 90 days: "3 kez, toplam 25 dk", or "yok". */
    public static String describeLateness(JSONObject lateness) {
        int adet = lateness == null ? 0 : lateness.optInt("adet");
        if (adet == 0) {
            return "yok";
        }
        return adet + " kez, toplam " + lateness.optInt("dakika") + " dk";
    }
}
