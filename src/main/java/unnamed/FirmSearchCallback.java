package unnamed;

import android.app.Activity;

/** Owner login with a firm: reads firmalar/<firmCode>/durum once (ResponseCallback kind 9) and goes on from it. */
public final class FirmSearchCallback implements Callback3 {
    public final Activity activity;
    public final Task onFirm;
    public final String firmCode;
    public final String firmName;
    public final String phone;
    public final boolean sharedNetwork;
    public final Task onNoFirm;

    public FirmSearchCallback(Activity activity, Task onFirm, String firmCode, String firmName, String phone, boolean sharedNetwork, Task onNoFirm) {
        this.activity = activity;
        this.onFirm = onFirm;
        this.firmCode = firmCode;
        this.firmName = firmName;
        this.phone = phone;
        this.sharedNetwork = sharedNetwork;
        this.onNoFirm = onNoFirm;
    }

    @Override
    public Object a(Object snapshot) {
        throw new UnsupportedOperationException("gap");
    }
}
