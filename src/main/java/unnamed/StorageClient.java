package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** The server's file storage for the firm's site photos. */
public final class StorageClient {
    /** Scales the photo down so that its longer side is at most maxSide and encodes it as JPEG. */
    public static byte[] compress(byte[] photo, int maxSide) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.length);
        if (bitmap == null) {
            throw new IllegalStateException("Fotoğraf okunamadı.");
        }
        float scale = Math.min(1f, maxSide / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    /** A connection to the stored object at path, with the session's token, for the given method. */
    public static HttpURLConnection openConnection(String method, String path) throws IOException {
        String token = TokenStorage.INSTANCE.getToken();
        if (token == null) {
            throw new IllegalStateException("Giriş yapın.");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiClient.baseUrl + "/storage/v1/object/" + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", "Bearer ".concat(token));
        connection.setRequestProperty("apikey", "");
        return connection;
    }

    /** Stores bytes of the given content type at path; the answer's status code. */
    public static int upload(String path, String type, byte[] bytes) throws IOException {
        HttpURLConnection connection = openConnection("POST", path);
        try {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", type);
            try (java.io.OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    /** Deletes the stored object at path. */
    public static void delete(String path) throws IOException {
        HttpURLConnection connection = openConnection("DELETE", path);
        try {
            connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }
}
