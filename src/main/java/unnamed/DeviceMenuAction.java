package unnamed;

import android.content.DialogInterface;

import com.ixnolia.yonetici.ProfilActivity;

import java.util.Map;

/** The item menu of one company device (code, on/off, anonymous login, delete) on the profile screen. */
public final class DeviceMenuAction implements DialogInterface.OnClickListener {
    public final String target;
    public final long id;
    public final DeviceListState deviceList;
    public final Map device;
    public final ProfilActivity activity;
    public final DeviceListView deviceView;

    public DeviceMenuAction(String target, long id, DeviceListState deviceList, Map device, ProfilActivity activity, DeviceListView deviceView) {
        this.target = target;
        this.id = id;
        this.deviceList = deviceList;
        this.device = device;
        this.activity = activity;
        this.deviceView = deviceView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        throw new UnsupportedOperationException("gap");
    }
}
