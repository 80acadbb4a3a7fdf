package unnamed;

import android.content.DialogInterface;

/** Dialog buttons about the main device; kind 0 is "Ana cihazıma ulaşamıyorum" on the approval dialog. */
public final class MainDeviceClickListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public MainDeviceClickListener(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
