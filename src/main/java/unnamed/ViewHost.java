package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/** MasaPlaniActivity's plan view: it holds the area cards; CallbackDispatcher kind 20 shows a refused change on it. */
public class ViewHost extends LinearLayout {
    public ViewHost(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
