package unnamed;

import java.util.Comparator;

/** Kotlin's compareBy(a, b): orders by the first selector's value, and by the second on a tie. */
public final class ComparatorHelper {
    public static Comparator compareBy(final Callback3 first, final Callback3 second) {
        return new Comparator() {
            @Override
            public int compare(Object left, Object right) {
                int result = kotlin.comparisons.ComparisonsKt.compareValues(
                        (Comparable) first.invoke(left), (Comparable) first.invoke(right));
                if (result != 0) {
                    return result;
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(
                        (Comparable) second.invoke(left), (Comparable) second.invoke(right));
            }
        };
    }
}
