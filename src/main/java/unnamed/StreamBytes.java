package unnamed;

import java.io.InputStream;

/** Reads a stream to its end (Kotlin's InputStream.readBytes). */
public final class StreamBytes {
    public static byte[] read(InputStream stream) {
        return kotlin.io.ByteStreamsKt.readBytes(stream);
    }
}
