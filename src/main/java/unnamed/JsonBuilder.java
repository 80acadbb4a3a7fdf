package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

/** Small builders the screens share: a weighted child in a row, joined text, a one-entry JSON object. */
public final class JsonBuilder {
    /** Adds the view to the row with LinearLayout params (width, height, weight). */
    public static void addWeighted(int width, int height, float weight, LinearLayout row, View view) {
        row.addView(view, new LinearLayout.LayoutParams(width, height, weight));
    }
    /** The builder's text followed by the two parts. */
    public static String concat(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }
    /** A JSON object with one entry. */
    public static JSONObject single(String key, Object value) {
        try {
            return new JSONObject().put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
