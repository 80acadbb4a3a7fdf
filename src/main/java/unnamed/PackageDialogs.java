/** Dialogs of the package screen: pick a courier for a package (show) and confirm an assignment (showAssign). */
package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

public class PackageDialogs {
    public static void show(PaketYonetimActivity activity, String firm, ActionTask5 onPicked) {
        throw new UnsupportedOperationException("gap");
    }
    public static void showAssign(PaketYonetimActivity activity, String firm, String packageId, Object detail, AssignCallback onAssigned, SimpleAction onDone) {
        throw new UnsupportedOperationException("gap");
    }
}
