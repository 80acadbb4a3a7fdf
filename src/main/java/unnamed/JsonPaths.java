/*
 * Each Kotlin collection helper here forwards directly to ListOps, except chunked, which goes to
 * CollectionUtils. The class keeps no state, so changing how a helper behaves means changing
 * ListOps or CollectionUtils.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/** Kotlin collection helpers under the name SiparisKasasiActivity gave them; ListOps holds the logic. */
public final class JsonPaths {
    public static ArrayList chunked(Iterable items, int size) {
        return CollectionUtils.chunked(items, size);
    }
    /**
     * defaults is Kotlin's bit mask of the joinToString arguments left out at the call site. It is
     * passed through unchanged, so ListOps.join decides which defaults apply.
     */
    public static String joinToString(Iterable items, CharSequence separator, Callback3 transform, int defaults) {
        return ListOps.join(items, separator, transform, defaults);
    }
    public static ArrayList plus(Collection first, Iterable second) {
        return ListOps.plus(first, second);
    }
    public static List sortedWith(Iterable items, Comparator comparator) {
        return ListOps.sortedWith(items, comparator);
    }
    public static List take(Iterable items, int count) {
        return ListOps.take(items, count);
    }
    public static List toList(Iterable items) {
        return ListOps.toList(items);
    }
    public static Set toSet(Iterable items) {
        return ListOps.toSet(items);
    }
}
