package unnamed;

import java.io.InputStream;

/** Reads a stream to its end (Kotlin's InputStream.readBytes), under the name the assistant's file gave it. */
public final class StreamUtils {
    public static byte[] readBytes(InputStream stream) {
        return StreamBytes.read(stream);
    }
}
