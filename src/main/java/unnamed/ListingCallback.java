/*
 * Task callback for the listing activity, dispatched on a mode byte: mode 0 reloads the host and
 * then refreshes it, while any other mode only refreshes; each mode returns NoValue.INSTANCE.
 */
package unnamed;

import com.ixnolia.yonetici.IlanVerActivity;

public final class ListingCallback implements Task {
    public final byte mode;
    public final IlanVerActivity activity;

    public ListingCallback(IlanVerActivity activity, byte b) {
        this.mode = b;
        this.activity = activity;
    }

    @Override
    public final Object onComplete() {
        switch (this.mode) {
            case 0: {
                IlanVerActivity host = this.activity;
                int unused = IlanVerActivity.ZERO;
                // reload runs before refresh, so the refresh reflects the reloaded data.
                host.reload();
                host.refresh();
                break;
            }
            default: {
                IlanVerActivity host = this.activity;
                int unused = IlanVerActivity.ZERO;
                host.refresh();
                break;
            }
        }

        return NoValue.INSTANCE;
    }
}
