/*
 * Hands iteration to Kotlin's IntProgression.fromClosedRange, which takes a negative step and
 * rejects a zero step, so 5 downTo -5 yields 5, 4, down to -5.
 */
package unnamed;

import java.util.Iterator;

/** Kotlin's IntProgression with any step, for example 5 downTo -5 (step -1). */
public final class IntStepRange implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntStepRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public Iterator<Integer> iterator() {
        return kotlin.ranges.IntProgression.Companion.fromClosedRange(first, last, step).iterator();
    }
}
