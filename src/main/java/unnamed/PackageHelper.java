/** Package-screen helpers: apply a card's package code, refresh a summary, and build a courier condition. */
package unnamed;

import android.widget.TextView;
import com.ixnolia.yonetici.PaketYonetimActivity;

public class PackageHelper {
    public static void applyPackage(PaketYonetimActivity activity, Object code) {
        throw new UnsupportedOperationException("gap");
    }
    /** The condition that the courier is still free to take the package in the firm. */
    public static PackageEntry create(PaketYonetimActivity activity, String firm, String packageId, String courierPhone) {
        throw new UnsupportedOperationException("gap");
    }
    public static void refresh(PaketYonetimActivity activity, String summary, TextView message) {
        throw new UnsupportedOperationException("gap");
    }
}
