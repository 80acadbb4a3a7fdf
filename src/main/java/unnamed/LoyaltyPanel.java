package unnamed;

import android.app.Activity;

/** The name SiparislerActivity gave CartPanel; view is the panel's view. */
public class LoyaltyPanel extends CartPanel {
    public final android.view.View view;

    public LoyaltyPanel(Activity activity, String firmCode, boolean compact, Object onChange, Object onResult) {
        super(activity, firmCode, compact, onChange, onResult);
        this.view = panelView;
    }
}
