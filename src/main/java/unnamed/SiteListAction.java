/*
 * A deferred SiteActivity task bound to one index. Action 0 removes that entry from siteList and
 * re-renders. Any other action stores the index as selectedIndex, then shows loadedList when it
 * exists and falls back to a full render otherwise. Every path returns NoResult.INSTANCE.
 */
package unnamed;

import com.ixnolia.yonetici.SiteActivity;

import java.util.List;

public final class SiteListAction implements Task {
    public final byte action;
    public final SiteActivity activity;
    public final int index;

    public SiteListAction(SiteActivity siteActivity, int index, byte action) {
        this.action = action;
        this.activity = siteActivity;
        this.index = index;
    }

    @Override // unnamed.Task
    public final Object run() {
        byte action = this.action;
        int index = this.index;
        SiteActivity siteActivity = this.activity;
        switch (action) {
            case 0:
                // Removal shifts later entries down by one, so other tasks that captured higher
                // indices now point one position further on.
                siteActivity.siteList.remove(index);
                siteActivity.render();
                break;
            default:
                // The selection is stored before either redraw, so the redraw sees the new index.
                siteActivity.selectedIndex = index;
                List list = siteActivity.loadedList;
                if (list != null) {
                    siteActivity.showList(list);
                    break;
                } else {
                    siteActivity.render();
                    break;
                }
        }
        return NoResult.INSTANCE;
    }
}
