package unnamed;

import com.ixnolia.yonetici.PatronActivity;

/** Redraws the drawer menu after a route group is opened or closed. */
public final class GroupRefresher {
    /** The drawer menu reads the closed groups (kapaliGruplar) when it is built. */
    public static void refresh(PatronActivity activity, String firmCode) {
        PanelNavigator.buildPanelMenu(activity, firmCode);
    }
}
