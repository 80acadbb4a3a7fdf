/*
 * Counts up by one from first to last, both included. hasMore turns false once last has been
 * returned, so a span whose first is above last yields nothing.
 */
package unnamed;

import java.util.NoSuchElementException;

/** Steps through an {@link IntSpan}; hasMore tells whether nextInt has a value left. */
public final class IntSpanIterator implements java.util.Iterator<Integer> {
    public boolean hasMore;
    private int next;
    private final int last;

    public IntSpanIterator(int first, int last) {
        this.next = first;
        this.last = last;
        this.hasMore = first <= last;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public Integer next() {
        return nextInt();
    }

    public int nextInt() {
        if (!hasMore) {
            throw new NoSuchElementException();
        }
        int value = next;
        // Stopping on last before incrementing keeps next from overflowing when last is
        // Integer.MAX_VALUE.
        if (value == last) {
            hasMore = false;
        } else {
            next++;
        }
        return value;
    }
}
