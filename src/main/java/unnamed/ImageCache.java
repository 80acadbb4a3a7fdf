package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/** Decodes images that the server sends inline as Base64 text. */
public final class ImageCache {
    /** The Bitmap in the Base64 text, or null when the text is not valid Base64 or not an image. */
    public static Bitmap decode(String encoded) {
        try {
            // A data URL ("data:image/png;base64,...") carries the image after the comma.
            int comma = encoded.startsWith("data:") ? encoded.indexOf(',') : -1;
            byte[] bytes = Base64.decode(encoded.substring(comma + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
