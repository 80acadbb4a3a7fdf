package unnamed;

import java.net.HttpURLConnection;

/** The server's file storage for the firm's site photos. */
public final class StorageClient {
    /** Scales the photo down so that its longer side is at most maxSide and encodes it as JPEG. */
    public static byte[] compress(byte[] photo, int maxSide) {
        throw new UnsupportedOperationException("gap");
    }

    /** A connection to the stored object at path, with the session's token, for the given method. */
    public static HttpURLConnection openConnection(String method, String path) {
        throw new UnsupportedOperationException("gap");
    }

    /** Deletes the stored object at path. */
    public static void delete(String path) {
        throw new UnsupportedOperationException("gap");
    }
}
