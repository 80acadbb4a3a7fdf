/*
 * Walks from first to last in steps of step, such as 1, 5, 9 for first 1, last 9, step 4. Last
 * must be reachable from first in whole steps, as IntProgression ensures, because nextInt stops
 * only on an exact match.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Kotlin's IntProgressionIterator; callers read the hasNext field directly, as the built app does. */
public final class IntProgressionIterator implements Iterator<Integer> {
    private final int step;
    private final int finalElement;
    public boolean hasNext;
    private int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        this.hasNext = first <= last;
        // For an empty range, next is set to finalElement with hasNext false, so the first nextInt
        // throws.
        this.next = hasNext ? first : finalElement;
    }

    public int nextInt() {
        int value = next;
        if (value == finalElement) {
            if (!hasNext) {
                throw new NoSuchElementException();
            }
            hasNext = false;
        } else {
            next += step;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
