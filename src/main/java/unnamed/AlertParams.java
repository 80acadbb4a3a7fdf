package unnamed;

/** An alert builder's params (AlertBuilder): DialogParams' title and message, plus a custom view. */
public final class AlertParams extends DialogParams {
    public android.view.View view;
}
