/** Package-screen helpers: show a tab card's tab, put its summary in the message line, and build a courier condition. */
package unnamed;

import android.widget.TextView;
import com.ixnolia.yonetici.PaketYonetimActivity;

public class PackageHelper {
    /** Shows the tab the card stands for ("havuz" or "dagitim"; ActionTask3 kind 21). */
    public static void applyPackage(PaketYonetimActivity activity, Object code) {
        activity.reload(code);
    }
    /** The condition that the package is free to take: no courier delivers it yet. */
    public static PackageEntry create(PaketYonetimActivity activity, String firm, String packageId, String courierPhone) {
        return new PackageEntry("firmalar/" + firm + "/canliTeslimatlar/" + packageId, "yok", null);
    }
    /** Puts the tab's summary (its package count) in the screen's message line. */
    public static void refresh(PaketYonetimActivity activity, String summary, TextView message) {
        message.setText(summary);
    }
}
