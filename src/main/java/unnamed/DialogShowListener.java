/*
 * Wires an AlertDialog's buttons once it is shown, in one of two setups fixed by the constructor
 * used. The assistant setup gives only the positive button a ButtonClickListener. The ScreenPicker
 * duration setup gives positive, neutral and negative buttons handlers, then fills the dialog's
 * views through DialogUpdater.refresh. Both setups share the same untyped fields, and onShow casts
 * them back by mode.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolia.yonetici.AsistanActivity;

import java.util.List;
import java.util.Map;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    /**
     * In mode 1, activity holds the white list, input the DurationHolder, dialog the DialogHolder,
     * and settings, extras and target the three TextViews. A constructor's assignments must match
     * onShow's casts, or onShow throws ClassCastException.
     */
    public final Object activity;
    public final Object dialog;
    public final Action owner;
    public final Object input;
    public final Object settings;
    public final Object extras;
    public final Object target;
    public final byte mode;

    public DialogShowListener(DialogHost dialog, AlertDialog owner, EditText input, AsistanActivity activity, Object parameters, Map values, Map extras) {
        mode = 0;
        this.dialog = owner;
        this.input = input;
        this.activity = activity;
        settings = values;
        target = parameters;
        this.owner = dialog;
        this.extras = extras;
    }

    public DialogShowListener(ScreenPicker owner, DurationHolder target, DialogHolder dialog,
                       TextView backPressIgnoreCount, TextView backPressIgnoredTimeSpan,
                       TextView backPressIgnoredTimeUnit, List whiteListItems) {
        mode = 1;
        this.dialog = dialog;
        this.input = target;
        this.activity = whiteListItems;
        this.settings = backPressIgnoreCount;
        this.extras = backPressIgnoredTimeSpan;
        this.target = backPressIgnoredTimeUnit;
        this.owner = owner;
    }

    /**
     * Buttons exist only once the dialog is shown, and clicks via their own listeners no longer
     * auto-dismiss the dialog.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        switch (mode) {
            // Any mode other than 0 lands here; the second constructor sets 1.
            default:
                ((AlertDialog) ((DialogHolder) this.dialog).dialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                        new ButtonClickListener((ScreenPicker) owner, (DurationHolder) input,
                                (DialogHolder) this.dialog, (TextView) settings,
                                (TextView) extras, (TextView) target, (List) activity));
                ((AlertDialog) ((DialogHolder) this.dialog).dialog).getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(
                        new ClickHandler((DurationHolder) input, (List) activity, (TextView) settings,
                                (TextView) extras, (TextView) target, (DialogHolder) this.dialog, (byte) 5));
                //find negative button, set onclick
                ((AlertDialog) ((DialogHolder) this.dialog).dialog).getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setOnClickListener(new ClickDispatcher((DialogHolder) this.dialog, (ScreenPicker) owner, (byte) 22));
                DialogUpdater.refresh((List) activity, (DurationHolder) input, (TextView) settings, (TextView) extras, (TextView) target, (DialogHolder) this.dialog);
                break;
            case 0:
                ((AlertDialog) this.dialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                        new ButtonClickListener((DialogHost) owner, (AlertDialog) this.dialog, (EditText) input,
                                (AsistanActivity) activity, target, (Map) settings, (Map) extras));
        }
    }
}
