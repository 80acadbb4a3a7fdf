/** What the performance screen's courier cards share: the screen and the firm code. */
package unnamed;

import com.ixnolia.yonetici.PerformansActivity;

public class PerformanceContext {
    public PerformansActivity activity;
    public String firmCode;
}
