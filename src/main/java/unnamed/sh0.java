package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The built app's name for Kotlin's MapsKt, on its own Pair (vs0): c is mapOf, d mutableMapOf, e plus. */
public final class sh0 {
    /** A map of the pairs, in order; a later pair replaces an earlier one with the same key. */
    public static Map c(vs0[] pairs) {
        LinkedHashMap map = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(pairs.length));
        for (vs0 pair : pairs) {
            map.put(pair.c, pair.d);
        }
        return map;
    }

    /** A mutable map holding one pair. */
    public static Map d(vs0 pair) {
        LinkedHashMap map = new LinkedHashMap();
        map.put(pair.c, pair.d);
        return map;
    }

    /** A new map with the first map's entries, then the second's (which win on equal keys). */
    public static Map e(Map first, Map second) {
        LinkedHashMap map = new LinkedHashMap(first);
        map.putAll(second);
        return map;
    }
}
