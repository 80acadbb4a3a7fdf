/** Merged paging action of the history screen (1: previous page, 2: next page of 50). */
package unnamed;

import com.ixnolia.yonetici.GecmisActivity;

public final class PageAction implements Task {
    public final GecmisActivity activity;
    public final byte kind;

    public PageAction(GecmisActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }
    public Object invoke() {
        // The previous (1) or next (2) page of 50 closed bills; the screen loads it again.
        this.activity.page += this.kind == 1 ? -1 : 1;
        this.activity.refresh();
        return kotlin.Unit.INSTANCE;
    }
}
