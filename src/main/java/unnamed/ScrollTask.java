/*
 * Kind 0 casts first to AsistanActivity and calls fullScroll(FOCUS_DOWN) on its scroll view, so
 * the chat's bottom line is shown; it is meant to be posted after new lines are added.
 */
package unnamed;

import android.view.View;

import com.ixnolia.yonetici.AsistanActivity;

/** Kind 0: scrolls the assistant chat to its newest line. */
public final class ScrollTask implements Runnable {
    public final Object first;
    public final byte kind;

    public ScrollTask(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ((AsistanActivity) this.first).scrollView.fullScroll(View.FOCUS_DOWN);
                return;
            // Any kind but 0 throws UnsupportedOperationException.
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
