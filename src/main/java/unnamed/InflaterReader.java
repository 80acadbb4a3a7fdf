/*
 * Decompresses a deflate stream from a buffered byte source into a segment buffer using a
 * java.util.zip.Inflater. read calls inflate repeatedly, lending whole source segments to the
 * inflater and skipping from the source only what it consumed, until output appears, the stream
 * ends or the source runs dry. close ends the inflater and closes the source once.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterReader implements ReadableSource {
   // Input bytes handed to the inflater and not yet consumed from the source
   public int bufferedInput;
   public boolean closed;
   public final BufferedByteSource source;
   public final Inflater inflater;

   public InflaterReader(BufferedByteSource source, Inflater inflater) {
      this.source = source;
      this.inflater = inflater;
   }

   @Override
   public final TimeoutPolicy timeout() {
      return this.source.source.timeout();
   }

   @Override
   public final long read(long byteCount, SegmentBuffer sink) {
      try {
         do {
            long read = this.inflate(byteCount, sink);
            // Zero means the inflater wanted more input, so the loop asks whether the source has
            // any left.
            if (read > 0L) {
               return read;
            }

            Inflater inflater = this.inflater;
            // A finished stream, or one needing a preset dictionary, is reported as end of data
            // with -1.
            if (inflater.finished() || inflater.needsDictionary()) {
               return -1L;
            }
         } while (!this.source.exhausted());

         // Reached when compressed input ended before the inflater finished.
         throw new EOFException("source exhausted prematurely");
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void close() throws IOException {
      // Calls after the first close do nothing.
      if (this.closed) {
         return;
      }
      this.inflater.end();
      this.closed = true;
      this.source.close();
   }

   // Inflates into the sink; returns 0 when more input is needed
   public final long inflate(long byteCount, SegmentBuffer sink) {
      try {
         Inflater inflater = this.inflater;
         if (byteCount >= 0L) {
            if (!this.closed) {
               if (byteCount != 0L) {
                  try {
                     BufferSegment tail = sink.writableSegment(1);
                     // Output goes only into the tail segment's free space of an 8192-byte
                     // segment: with tail.limit 8000 and byteCount 1000, at most 192 bytes are
                     // inflated.
                     int toRead = (int) Math.min(byteCount, 8192 - tail.limit);
                     boolean needsInput = inflater.needsInput();
                     BufferedByteSource source = this.source;
                     if (needsInput && !source.exhausted()) {
                        BufferSegment head = source.buffer.head;
                        int limit = head.limit;
                        int pos = head.pos;
                        // The whole head segment is lent to the inflater without being consumed;
                        // bufferedInput remembers its length.
                        int remaining = this.bufferedInput = limit - pos;
                        inflater.setInput(head.data, pos, remaining);
                     }
                     int inflate = inflater.inflate(tail.data, tail.limit, toRead);
                     int buffered = this.bufferedInput;
                     if (buffered != 0) {
                        // Skipping just what the inflater used keeps source and inflater in step:
                        // 100 bytes lent with 30 remaining skips 70 and leaves bufferedInput at
                        // 30.
                        int consumed = buffered - inflater.getRemaining();
                        this.bufferedInput -= consumed;
                        source.skip(consumed);
                     }
                     if (inflate > 0) {
                        tail.limit += inflate;
                        long size = sink.size;
                        long count = inflate;
                        sink.size = size + count;
                        return count;
                     }
                     // An untouched tail segment claimed by writableSegment is removed and
                     // recycled so the sink holds no empty segment.
                     if (tail.pos == tail.limit) {
                        sink.head = tail.pop();
                        SegmentRecycler.recycle(tail);
                     }
                     return 0L;
                  } catch (DataFormatException e) {
                     throw new IOException(e);
                  }
               }
               return 0L;
            }
            StateChecks.throwIllegalState("closed");
            return 0L;
         }
         CompletionCallback.rejectArgument(TextJoin.withNumber(byteCount, "byteCount < 0: "));
         return 0L;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
