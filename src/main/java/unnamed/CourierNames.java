package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

/** The name PaketYonetimActivity shows for a courier key. */
public final class CourierNames {
    public static String lookup(PaketYonetimActivity activity, String courierKey) {
        throw new UnsupportedOperationException("gap");
    }
}
