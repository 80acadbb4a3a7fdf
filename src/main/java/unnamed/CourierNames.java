package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

/** The name PaketYonetimActivity shows for a courier key. */
public final class CourierNames {
    /** The courier's "ad" from the screen's courier lists, else the key (its phone). */
    public static String lookup(PaketYonetimActivity activity, String courierKey) {
        for (DataSnapshot courier : activity.couriers()) {
            if (courier.getKey().equals(courierKey)) {
                Object name = courier.child("ad").getValue(Object.class);
                return name != null && String.valueOf(name).length() > 0 ? String.valueOf(name) : courierKey;
            }
        }
        return courierKey;
    }
}
