package unnamed;

/** Whether its dialog is showing, so it is not opened twice; FlagResetDismissListener clears it on dismiss. */
public final class DialogGuard {
    public static boolean dialogShown;
}
