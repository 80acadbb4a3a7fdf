package unnamed;

/**
 * The listing screen's open picker dialog (IlanVerActivity.pick): a choice in it
 * (ClickActionListener 3) closes it once the value is delivered.
 */
public final class ListingView implements PickerDialog {
    public android.app.Dialog dialog;

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
