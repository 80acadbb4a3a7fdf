/** Merged click listener of the drawer (13: a route button opens its panel screen via PanelNavigator.navigate). */
package unnamed;

import android.view.View;
import com.ixnolia.yonetici.PatronActivity;

/**
 * Each field is captured when the drawer row is bound, so a click navigates with those values even
 * if the drawer changes later; kind 13 is the only kind handled, and any other kind throws
 * UnsupportedOperationException.
 */
public final class RouteClickListener implements View.OnClickListener {
    public final PatronActivity activity;
    public final String code;
    public final PanelRoute route;
    public final String title;
    public final byte kind;

    public RouteClickListener(PatronActivity activity, String code, PanelRoute route, String title, byte kind) {
        this.activity = activity;
        this.code = code;
        this.route = route;
        this.title = title;
        this.kind = kind;
    }
    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 13:
                // Only the route's path is read from the PanelRoute; the stored code and title go
                // to the navigator alongside it.
                PanelNavigator.navigate(this.activity, this.code, this.route.path, this.title);
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
