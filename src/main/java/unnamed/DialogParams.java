package unnamed;

/** The title and message an alert builder (AlertBuilder, DialogBuilder) shows. */
public class DialogParams {
    public CharSequence title;
    public CharSequence message;
}
