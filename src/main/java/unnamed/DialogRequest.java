package unnamed;

/** A request to show a pushed dialog on the current screen (DispatchTask kind 5). */
public final class DialogRequest {
    /** Show even on the screens listed in DialogManager.hiddenScreens. */
    public boolean force;
}
