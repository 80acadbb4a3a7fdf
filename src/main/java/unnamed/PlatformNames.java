package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

/** The name the package screen shows for a delivery platform, looked up by its key. */
public final class PlatformNames {
    /** The names the orders screen gives the platforms (SiparislerActivity.platformNames); else the key. */
    public static String resolve(PaketYonetimActivity activity, String platformKey) {
        switch (platformKey == null ? "" : platformKey.toLowerCase(java.util.Locale.ROOT)) {
            case "trendyol":
                return "Trendyol Yemek";
            case "yemeksepeti":
                return "Yemeksepeti";
            case "getir":
                return "Getir Yemek";
            case "migros":
                return "Migros Yemek";
            default:
                return platformKey;
        }
    }
}
