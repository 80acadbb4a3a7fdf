// gap: generated declaration, not yet written
package unnamed;

public class DialogRequest {
    /** Show even on the screens listed in DialogManager.hiddenScreens. */
    public boolean force;
}
