package unnamed;

import com.ixnolia.yonetici.PerformansActivity;

/**
 * The performance card host (a PerformanceContext). PerformansActivity hands the card builder its
 * screen and firm code as a CallbackDispatcher (kind 27: second the screen, first the firm code);
 * this reads them out into the fields that ActionTask3 kind 23 reads.
 */
public class PerformanceHost extends PerformanceContext {
    public PerformanceHost(CallbackDispatcher screenAndFirm) {
        this.activity = (PerformansActivity) screenAndFirm.second;
        this.firmCode = (String) screenAndFirm.first;
    }
}
