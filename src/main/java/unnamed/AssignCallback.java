package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

/** What PackageDialogs.showAssign runs after a package is assigned: the firm, the screen and the package. */
public final class AssignCallback {
    public final String firm;
    public final PaketYonetimActivity activity;
    public final PackageRecord packageRecord;

    public AssignCallback(String firm, PaketYonetimActivity activity, PackageRecord packageRecord) {
        this.firm = firm;
        this.activity = activity;
        this.packageRecord = packageRecord;
    }
}
