package unnamed;

/** The title, message and custom view an alert builder (AlertBuilder, DialogBuilder) shows. */
public final class AlertParams {
    public CharSequence title;
    public CharSequence message;
    public android.view.View view;
}
