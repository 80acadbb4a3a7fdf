/*
 * Checks a new centre position before it is saved to settings. A mode-1 instance reads a parent
 * company code: with none it saves at once, otherwise it reads that company's "merkez" node into a
 * new mode-0 instance carrying the same coordinates. Mode 0 measures the distance to the parent's
 * lat and lng and either warns or saves. Read errors in either mode also lead straight to saving.
 */
package unnamed;

import android.location.Location;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.AyarlarActivity;

import java.util.Locale;

public final class LocationCheckCallback implements ValueListener {
    /**
     * 0 for the centre-distance check, 1 for the parent-code lookup; set by which constructor is
     * used.
     */
    public final byte mode;
    public final double latitude;
    public final double longitude;
    public final AyarlarActivity activity;
    public final Api api;
    public final SettingsAction onDone;

    /**
     * Coordinates-first argument order gives mode 0; mode 1 builds it for the chained "merkez"
     * read.
     */
    public LocationCheckCallback(double latitude, double longitude, AyarlarActivity ayarlarActivity, Api api, SettingsAction settingsAction) {
        this.mode = 0;
        this.latitude = latitude;
        this.longitude = longitude;
        this.activity = ayarlarActivity;
        this.api = api;
        this.onDone = settingsAction;
    }

    /**
     * Api-first argument order gives mode 1, the entry point that starts from the parent-code
     * value.
     */
    public LocationCheckCallback(Api api, AyarlarActivity ayarlarActivity, double latitude, double longitude, SettingsAction settingsAction) {
        this.mode = 1;
        this.api = api;
        this.activity = ayarlarActivity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.onDone = settingsAction;
    }

    @Override
    public final void onData(DataSnapshot dataSnapshot) {
        switch (mode) {
            case 0: {
                // the pool centre must lie within 1.5 km of the parent company's centre
                Class<Double> type = double.class;
                Double parentLatitude = (Double) dataSnapshot.child("lat").getValue(type);
                Double parentLongitude = (Double) dataSnapshot.child("lng").getValue(type);
                SettingsAction settingsAction = this.onDone;
                Api api = this.api;
                AyarlarActivity ayarlarActivity = this.activity;
                // If either parent coordinate is missing, the distance check is skipped and the
                // centre is saved.
                if (parentLatitude != null && parentLongitude != null) {
                    float[] results = new float[1];
                    // distanceBetween writes the distance in metres into results[0], and 1500 m is
                    // the limit. Example: 2400 m fails the check, and 2400 / 1000.0 is formatted
                    // with "%.1f" as 2.4, using AppUtils.LOCALE for the decimal separator.
                    Location.distanceBetween(parentLatitude, parentLongitude, this.latitude, this.longitude, results);
                    if (results[0] > 1500.0f) {
                        StringBuilder builder = new StringBuilder("Merkez konumunuz ana firman\u0131n merkezinden ");
                        Locale locale = AppUtils.LOCALE;
                        ExceptionFactory.appendFormat(new Object[]{results[0] / 1000.0}, 1, locale, "%.1f", builder);
                        String message = builder.append(" km uzakta. Ortak havuz \u00fcyeli\u011fi i\u00e7in en fazla 1.5 km olmal\u0131.")
                                .toString();
                        int n = AyarlarActivity.stable;
                        // The warning path saves nothing and does not run onDone.
                        ayarlarActivity.showWarning(message);
                    } else {
                        AyarlarActivity.saveCenter(this.latitude, this.longitude, ayarlarActivity, api, settingsAction);
                    }
                } else {
                    AyarlarActivity.saveCenter(this.latitude, this.longitude, ayarlarActivity, api, settingsAction);
                }
                return;
            }
            default: {
                // A missing parent code reads as null and means no distance limit applies.
                String parentCode = (String) dataSnapshot.getValue(String.class);
                SettingsAction settingsAction = this.onDone;
                AyarlarActivity ayarlarActivity = this.activity;
                Api api = this.api;
                if (parentCode == null) {
                    AyarlarActivity.saveCenter(this.latitude, this.longitude, ayarlarActivity, api, settingsAction);
                } else {
                    // The chained listener receives the same activity, api and onDone, so
                    // whichever path ends up saving uses identical arguments.
                    api.child("firmalar").child(parentCode).child("merkez")
                            .readOnce(new LocationCheckCallback(this.latitude, this.longitude, ayarlarActivity, api, settingsAction));
                }
                return;
            }
        }
    }

    @Override
    public final void onError(DataError dataError) {
        // A failed read does not block the change; the centre is saved as if no check applied.
        AyarlarActivity.saveCenter(this.latitude, this.longitude, this.activity, this.api, this.onDone);
    }
}
