package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Kotlin's mapOf/linkedMapOf/toMap over pairs (vs0). Later pairs replace earlier ones with the same key. */
public final class MapOps {
    public static Map mapOf(vs0... pairs) {
        return linkedMapOf(pairs);
    }

    public static LinkedHashMap linkedMapOf(vs0... pairs) {
        LinkedHashMap map = new LinkedHashMap(HashCapacity.forSize(pairs.length));
        for (vs0 pair : pairs) {
            map.put(pair.c, pair.d);
        }
        return map;
    }

    public static Map toMap(Iterable pairs) {
        LinkedHashMap map = new LinkedHashMap();
        for (Object pair : pairs) {
            map.put(((vs0) pair).c, ((vs0) pair).d);
        }
        return map;
    }
}
