package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Kotlin's mapOf, plus and merge for maps built from pairs (vs0), in insertion order. */
public final class MapBuilder {
    private MapBuilder() {
    }

    /** A map of the pairs in order; a later pair with the same key wins. */
    public static LinkedHashMap mapOf(vs0... pairs) {
        LinkedHashMap map = new LinkedHashMap(pairs.length < 12 ? 16 : pairs.length * 2);
        for (vs0 pair : pairs) {
            map.put(pair.c, pair.d);
        }
        return map;
    }

    public static LinkedHashMap of(vs0... pairs) {
        return mapOf(pairs);
    }

    public static LinkedHashMap ofEntries(vs0... pairs) {
        return mapOf(pairs);
    }

    /** A new map with the entries of both; the second map's values win. */
    public static LinkedHashMap merge(Map first, Map second) {
        LinkedHashMap map = new LinkedHashMap(first);
        map.putAll(second);
        return map;
    }

    /** A new map with one more entry. */
    public static LinkedHashMap plus(Map map, vs0 pair) {
        LinkedHashMap result = new LinkedHashMap(map);
        result.put(pair.c, pair.d);
        return result;
    }
}
