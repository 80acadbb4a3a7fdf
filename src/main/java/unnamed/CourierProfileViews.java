package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

/** The views of a courier's profile (DispatchCallback kinds 17 and 18): the profile, a card and its labels. */
public final class CourierProfileViews {
    /** A text view with the given text, colour and size in sp. */
    public static TextView label(Activity activity, String text, int color, float size) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(size);
        return view;
    }

    public static ViewGroup newCard(Activity activity) {
        throw new UnsupportedOperationException("gap");
    }

    public static void render(Activity activity, LinearLayout container, String phone, JSONObject profile) {
        throw new UnsupportedOperationException("gap");
    }
}
