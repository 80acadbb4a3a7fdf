package unnamed;

/** Kotlin's IntProgression: the ints from first to last, step apart (step above 0). */
public class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        this.first = start;
        // The last element actually reached, as Kotlin computes it: 1..10 step 4 ends at 9.
        this.last = start >= endInclusive ? endInclusive : endInclusive - (int) (((long) endInclusive - start) % step);
        this.step = step;
    }

    @Override
    public IntProgressionIterator iterator() {
        return new IntProgressionIterator(first, last, step);
    }
}
