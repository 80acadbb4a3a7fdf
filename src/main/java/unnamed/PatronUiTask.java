/** Merged UI-thread task of PatronActivity (0: rebuild the drawer menu for the firm code after the profile arrived). */
package unnamed;

import com.ixnolia.yonetici.PatronActivity;

public final class PatronUiTask implements Runnable {
    public final byte kind;
    public final PatronActivity activity;
    public final String code;

    public PatronUiTask(byte kind, PatronActivity activity, String code) {
        this.kind = kind;
        this.activity = activity;
        this.code = code;
    }
    public void run() {
        switch (this.kind) {
            case 0:
                PanelNavigator.buildPanelMenu(this.activity, this.code);
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
