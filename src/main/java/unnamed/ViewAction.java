/*
 * Click listener holding up to four values and a kind; kind 2 empties the assistant activity's
 * pending attachments and redraws their line, and any other kind throws
 * UnsupportedOperationException.
 */
package unnamed;

import android.view.View;

import com.ixnolia.yonetici.AsistanActivity;

/**
 * Clicks on views: kind 2 (assistant screen) drops the pending attachments when their line is
 * tapped; the five-argument form serves ActionClickListener (kind 12).
 */
public final class ViewAction implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public ViewAction(Object first, byte kind) {
        // The one-value form leaves second, third and fourth null.
        this(first, null, null, null, kind);
    }

    public ViewAction(Object first, Object second, Object third, Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 2: {
                AsistanActivity activity = (AsistanActivity) this.first;
                // The list is cleared before refreshExtraLine so the redrawn line reflects no
                // attachments.
                activity.attachments.clear();
                activity.refreshExtraLine();
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
