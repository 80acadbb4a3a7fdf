/*
 * Holds up to 8192 bytes as one node of a circular doubly linked list, with the unread bytes
 * between pos and limit. push and pop splice nodes into and out of the ring, split makes a second
 * node over the same array, and writeTo moves bytes from this node into another.
 */
package unnamed;

public final class BufferSegment {
   public final byte[] data;
   public int limit;
   public BufferSegment next;
   public final boolean owner;
   public int pos;
   public BufferSegment prev;
   /**
    * A shared sink is never compacted, because shifting its bytes would disturb the other node
    * reading the same array.
    */
   public boolean shared;

   public BufferSegment() {
      this.data = new byte[8192];
      this.owner = true;
      this.shared = false;
   }

   public BufferSegment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
      data.getClass();
      this.data = data;
      this.pos = pos;
      this.limit = limit;
      this.shared = shared;
      this.owner = owner;
   }

   /**
    * Unlinks this node and returns its successor, or null when it was the only node in the ring.
    */
   public final BufferSegment pop() {
      BufferSegment following = this.next;
      BufferSegment result = following;
      if (following == this) {
         result = null;
      }

      BufferSegment previous = this.prev;
      previous.getClass();
      previous.next = this.next;
      following = this.next;
      following.getClass();
      following.prev = this.prev;
      this.next = null;
      this.prev = null;
      return result;
   }

   public final void push(BufferSegment segment) {
      segment.getClass();
      segment.prev = this;
      segment.next = this.next;
      BufferSegment following = this.next;
      following.getClass();
      following.prev = segment;
      this.next = segment;
   }

   public final BufferSegment split() {
      this.shared = true;
      int start = this.pos;
      int end = this.limit;
      return new BufferSegment(this.data, start, end, true, false);
   }

   public final void writeTo(BufferSegment sink, int byteCount) {
      sink.getClass();
      byte[] sinkData = sink.data;
      if (sink.owner) {
         int sinkLimit = sink.limit;
         int newLimit = sinkLimit + byteCount;
         // Example: a sink with pos 6000 and limit 8000 receives 1000 bytes. 9000 exceeds 8192, so
         // its 2000 unread bytes move to offset 0, the new bytes land at 2000, and limit becomes
         // 3000.
         if (newLimit > 8192) {
            if (sink.shared) {
               throw new IllegalArgumentException();
            }

            if (newLimit - sink.pos > 8192) {
               throw new IllegalArgumentException();
            }

            // move the sink's unread bytes to the front to make room
            ListUtil.arrayCopy(sinkData, sinkData, 0, sink.pos, sink.limit);
            newLimit = sink.limit;
            sink.limit = newLimit - sink.pos;
            sink.pos = 0;
            sinkLimit = sink.limit;
         }

         newLimit = this.pos;
         ListUtil.arrayCopy(this.data, sinkData, sinkLimit, newLimit, newLimit + byteCount);
         sink.limit += byteCount;
         this.pos += byteCount;
      } else {
         Dispatcher.fail("only owner can write");
      }

   }
}
