/** Stores the package screen's pending and row state after a change. */
package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

public class PackageSync {
    public static void persist(PaketYonetimActivity activity) {
        throw new UnsupportedOperationException("gap");
    }
}
