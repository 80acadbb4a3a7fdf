/** The progression from start to end (inclusive) by step, as Kotlin's IntProgression.fromClosedRange. */
package unnamed;

public class Range extends unnamed.Progression {
    public Range(int start, int end, int step) {
        super(start, end, step);
    }
}
