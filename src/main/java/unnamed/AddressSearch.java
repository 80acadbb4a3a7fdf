package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

/** Looks up an address for PaketYonetimActivity and hands the outcome to the action. */
public final class AddressSearch {
    public static void lookup(PaketYonetimActivity activity, String address, AddressResultAction action) {
        throw new UnsupportedOperationException("gap");
    }
}
