/*
 * Collects dialog settings and builds a platform AlertDialog only when show() runs: title, message
 * and view come from the public params, while buttons and an item list come from the chained
 * setters, each of which returns this builder. The positiveButton and negativeButton forms just
 * call the matching set methods.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** An alert-dialog builder whose title, message and view are set through params before show(). */
public final class AlertBuilder {
    public final AlertParams params = new AlertParams();
    public final Context context;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private CharSequence[] items;
    private DialogInterface.OnClickListener itemListener;

    public AlertBuilder(Context context) {
        this.context = context;
    }

    public AlertBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public AlertBuilder positiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public AlertBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public AlertBuilder negativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public AlertBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        this.items = items;
        this.itemListener = listener;
        return this;
    }

    public AlertDialog show() {
        // The title is passed even when params.title is null, which leaves the dialog without a
        // title.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context).setTitle(this.params.title);
        // An item list and a message cannot both be shown, so items win and any message set in
        // params is dropped when items are present.
        if (this.items != null) {
            builder.setItems(this.items, this.itemListener);
        } else if (this.params.message != null) {
            builder.setMessage(this.params.message);
        }
        if (this.params.view != null) {
            builder.setView(this.params.view);
        }
        // A button whose text was never set stays off the dialog; a set text with a null listener
        // still shows a button that only closes the dialog.
        if (this.positiveText != null) {
            builder.setPositiveButton(this.positiveText, this.positiveListener);
        }
        if (this.negativeText != null) {
            builder.setNegativeButton(this.negativeText, this.negativeListener);
        }
        return builder.show();
    }
}
