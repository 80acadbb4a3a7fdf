package unnamed;

import android.app.Activity;

/** Merged failure lambda; kind 8 reports a failed sirket_cihazi_ekle on the profile screen. */
public final class DeviceAddFailure implements FailureListener {
    public final Object first;
    public final byte kind;

    public DeviceAddFailure(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        switch (this.kind) {
            // Kind 8, the only kind created; the last case of a merged lambda is its default.
            default:
                DeviceUtils.showDeviceError((Activity) this.first, e);
                return;
        }
    }
}
