package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Background image downloads and background jobs whose result is handed back on the main thread. */
public final class ImageLoader {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Downloads the image at url with the app's shared HTTP client and hands the Bitmap to target
     * on the main thread. A failed download or an undecodable body leaves the target untouched.
     */
    public static void load(Callback3 target, String url) {
        ThreadPools.background.execute(() -> {
            Bitmap bitmap = null;
            try (Response response = ThreadPools.CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    byte[] bytes = body.bytes();
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            } catch (Exception e) {
                bitmap = null;
            }
            if (bitmap != null) {
                Bitmap loaded = bitmap;
                mainHandler.post(() -> target.invoke(loaded));
            }
        });
    }

    /**
     * Runs job on a background thread and hands its result to callback on the main thread. The
     * job returns an error text or null; a job that throws is reported with the exception's text.
     */
    public static void runAsync(Callback3 callback, Task job) {
        ThreadPools.background.execute(() -> {
            Object result;
            try {
                result = job.invoke();
            } catch (Exception e) {
                result = e.getMessage() != null ? e.getMessage() : e.toString();
            }
            Object delivered = result;
            mainHandler.post(() -> callback.invoke(delivered));
        });
    }
}
