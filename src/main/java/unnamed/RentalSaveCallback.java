/*
 * After a rental-screen save, runs the given task, shows a confirmation and refreshes the screen.
 * Kind 0 puts the result value into a rental-saved message and switches the screen to the list;
 * any other kind reports that a price was saved.
 */
package unnamed;

import com.ixnolia.yonetici.KiralamaActivity;

public final class RentalSaveCallback implements Callback3 {
    public final byte kind;
    public final Task onSaved;
    public final KiralamaActivity activity;

    public RentalSaveCallback(Task onSaved, KiralamaActivity activity, byte kind) {
        this.kind = kind;
        this.onSaved = onSaved;
        this.activity = activity;
    }

    @Override
    public final Object onResult(Object object) {
        Task task = this.onSaved;
        KiralamaActivity kiralamaActivity = this.activity;
        switch (kind) {
            case 0: {
                int n = KiralamaActivity.stable;
                // The task runs before the message and the refresh.
                task.execute();
                // The result is concatenated into the text, so a null result appears as "null".
                kiralamaActivity.showMessage("Kiralama " + object + " kaydedildi. Teslimde \"Teslim et\" ile tutanak ve imza al\u0131n.");
                // The screen is set before refresh so the refresh draws the list view.
                kiralamaActivity.screen = "liste";
                kiralamaActivity.refresh();
                return Unit.INSTANCE;
            }
            default: {
                int n = KiralamaActivity.stable;
                task.execute();
                kiralamaActivity.showMessage("Fiyat kaydedildi.");
                kiralamaActivity.refresh();
                return Unit.INSTANCE;
            }
        }
    }
}
