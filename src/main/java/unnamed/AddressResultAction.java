package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

/** Merged result action of an address lookup: kind 8 carries the address, screen, location and callback. */
public final class AddressResultAction {
    public final String address;
    public final PaketYonetimActivity activity;
    public final GeoResult location;
    public final AddressCallback callback;
    public final byte kind;

    public AddressResultAction(String address, PaketYonetimActivity activity, GeoResult location,
            AddressCallback callback, byte kind) {
        this.address = address;
        this.activity = activity;
        this.location = location;
        this.callback = callback;
        this.kind = kind;
    }
}
