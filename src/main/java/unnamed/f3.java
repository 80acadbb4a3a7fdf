package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The built app's name for the alert-dialog builder: d holds the params (title, message), f and e
 * set the positive and negative button, d(items) the list, g() shows. It shows through AlertBuilder.
 */
public final class f3 {
    public final b3 d = new b3();
    public final AlertBuilder builder;

    public f3(Context context) {
        this.builder = new AlertBuilder(context);
    }

    public f3 d(CharSequence[] items, DialogInterface.OnClickListener listener) {
        builder.setItems(items, listener);
        return this;
    }

    public f3 e(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public f3 f(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public AlertDialog g() {
        builder.params.title = d.d;
        builder.params.message = d.f;
        return builder.show();
    }
}
