package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A sheet over the screen with a title and a content view (the built app's bottom sheet); it is
 * shown when made and stays until dismissed.
 */
public final class CartSheet implements DialogInterface.OnCancelListener {
    public final Dialog dialog;
    public final View body;
    /** Runs when the user closes the sheet. */
    public final View.OnClickListener onClose;

    public CartSheet(Activity activity, String title, View body, boolean cancelable, int heightPx,
            View.OnClickListener onClose) {
        this.body = body;
        this.onClose = onClose;
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(activity);
        header.setText(title);
        header.setTextSize(18.0F);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        column.addView(header);
        // The body may still sit in an earlier sheet; a view has only one parent.
        if (body.getParent() instanceof ViewGroup) {
            ((ViewGroup) body.getParent()).removeView(body);
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(body);
        column.addView(scroll, new LinearLayout.LayoutParams(-1, heightPx));
        this.dialog = new Dialog(activity);
        this.dialog.setContentView(column);
        this.dialog.setCancelable(cancelable);
        this.dialog.setOnCancelListener(this);
        this.dialog.show();
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.onClose != null) {
            this.onClose.onClick(this.body);
        }
    }

    public final void dismiss() {
        this.dialog.dismiss();
    }
}
