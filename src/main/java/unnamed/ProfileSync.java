/** Syncs the business profile for the assistant after PatronActivity has the firm code. */
package unnamed;

import com.ixnolia.yonetici.PatronActivity;

public class ProfileSync {
    public static void sync(PatronActivity activity, String firmCode) {
        throw new UnsupportedOperationException("gap");
    }
}
