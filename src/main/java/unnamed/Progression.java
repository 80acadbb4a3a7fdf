/** An int progression as Kotlin's IntProgression: last is the last value reached from start by step without passing end. */
package unnamed;

public class Progression {
    public final int last;
    public final int step;

    public Progression(int start, int end, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.step = step;
        this.last = lastElement(start, end, step);
    }

    /** Kotlin's getProgressionLastElement. */
    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - Math.floorMod(Math.floorMod(end, step) - Math.floorMod(start, step), step);
        }
        return start <= end ? end : end + Math.floorMod(Math.floorMod(start, -step) - Math.floorMod(end, -step), -step);
    }
}
