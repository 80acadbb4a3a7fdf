/** Package-screen helpers: apply a card's package code, refresh a summary, and build a courier condition. */
package unnamed;

import android.widget.TextView;
import com.ixnolia.yonetici.PaketYonetimActivity;

public class PackageHelper {
    public static void applyPackage(PaketYonetimActivity activity, Object code) {
        throw new UnsupportedOperationException("gap");
    }
    /** The condition that the package is free to take: no courier delivers it yet. */
    public static PackageEntry create(PaketYonetimActivity activity, String firm, String packageId, String courierPhone) {
        return new PackageEntry("firmalar/" + firm + "/canliTeslimatlar/" + packageId, "yok", null);
    }
    public static void refresh(PaketYonetimActivity activity, String summary, TextView message) {
        throw new UnsupportedOperationException("gap");
    }
}
