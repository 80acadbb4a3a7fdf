package unnamed;

import android.content.DialogInterface;

import com.ixnolia.yonetici.PatronActivity;

/** "Yeniden dene" on the device-approval dialog: asks the server again whether this device is approved. */
public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final PatronActivity activity;
    public final boolean flag;
    public final ScreenPicker launcher;

    public RetryClickListener(PatronActivity activity, boolean flag, ScreenPicker launcher) {
        this.activity = activity;
        this.flag = flag;
        this.launcher = launcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button closed the dialog, so the check may show a new one.
        DeviceUtils.approvalDialog = null;
        DeviceUtils.checkDeviceApproval(this.activity, this.flag, this.launcher);
    }
}
