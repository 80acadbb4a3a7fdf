/*
 * Streams the payload of a header block that is split over HTTP/2 CONTINUATION frames. When the
 * current payload is used up, it reads the next 9-byte frame header itself. bytesLeft counts the
 * payload still unread, and flags and lastStreamId come from the latest header.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Reads a header block that continues over CONTINUATION frames. */
public final class ContinuationSource implements ByteSource {
    public final ByteReader source;
    public int length;
    public int flags;
    public int bytesLeft;
    public int lastStreamId;
    /**
     * Bytes of padding to skip once the current payload is consumed; read resets this to 0 after
     * skipping.
     */
    public int padding;

    public ContinuationSource(ByteReader source) {
        this.source = source;
    }

    /**
     * Returns bytes from the current frame, or -1 once a frame flagged END_HEADERS (flag 4) is
     * drained; a zero-length frame simply loops on to the next header.
     */
    @Override
    public long read(long byteCount, DataBuffer sink) {
        try {
            while (true) {
                if (this.bytesLeft == 0) {
                    // Padding trails the payload, so it is dropped before the next frame header is
                    // read.
                    this.source.skip(this.padding);
                    this.padding = 0;
                    if ((this.flags & 4) != 0) {
                        return -1L;
                    }
                    int previousStreamId = this.lastStreamId;
                    // The frame header is a 24-bit length, a type byte, a flags byte, and then a
                    // stream id whose reserved top bit is masked off below.
                    int readMedium = StreamUtils.readMedium(this.source);
                    this.bytesLeft = readMedium;
                    this.length = readMedium;
                    int readByte = this.source.readByte() & 255;
                    this.flags = this.source.readByte() & 255;
                    Logger logger = FrameReader.logger;
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine(FrameLog.format(true, this.lastStreamId, this.length, readByte, this.flags));
                    }
                    int readInt = this.source.readInt() & Integer.MAX_VALUE;
                    this.lastStreamId = readInt;
                    if (readByte != 9) {
                        throw new IOException(readByte + " != TYPE_CONTINUATION");
                    }
                    // Every continuation frame must stay on the stream that the header block
                    // started on.
                    if (readInt != previousStreamId) {
                        Errors.fail("TYPE_CONTINUATION streamId changed");
                        return 0L;
                    }
                } else {
                    // Reads at most byteCount bytes and never past the end of the current frame.
                    long read = this.source.read(Math.min(byteCount, (long) this.bytesLeft), sink);
                    if (read == -1) {
                        return -1L;
                    }
                    // Example: with 10 bytes left, a read of 4 leaves 6 for the next call.
                    int read2 = (int) (this.bytesLeft - read);
                    this.bytesLeft = read2;
                    return read;
                }
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override
    public Deadline timeout() {
        return this.source.timeout();
    }

    /**
     * Does nothing, so closing this source leaves the underlying reader open.
     */
    @Override
    public void close() {
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
