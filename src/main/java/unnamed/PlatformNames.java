package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

/** The name the package screen shows for a delivery platform, looked up by its key. */
public final class PlatformNames {
    public static String resolve(PaketYonetimActivity activity, String platformKey) {
        throw new UnsupportedOperationException("gap");
    }
}
