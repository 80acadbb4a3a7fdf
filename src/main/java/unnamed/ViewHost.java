package unnamed;

import android.content.Context;
import android.view.View;

/** MasaPlaniActivity's plan view, on which CallbackDispatcher kind 20 shows a failed request. */
public class ViewHost extends View {
    public ViewHost(Context context) {
        super(context);
    }
}
