package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SortUtils {
    /** Keys in the tree database's order: integer keys first, by number, then the others as text. */
    public static final Comparator<String> FALLBACK_ORDER = SortUtils::compareKeys;

    /**
     * The value a child is ordered by in a query: its value at the order-by path ("alan"), or the
     * child's own value when there is no path.
     */
    public static Object rankOf(Object childValue, List<String> orderPath) {
        Object current = childValue;
        if (orderPath != null) {
            for (String segment : orderPath) {
                current = current instanceof Map ? ((Map) current).get(segment) : null;
            }
        }
        return current;
    }

    /** Compares two order values as the tree database does: missing, false, true, numbers, text, then objects. */
    public static int compareRanks(Object a, Object b) {
        int ta = typeRank(a);
        int tb = typeRank(b);
        if (ta != tb) {
            return Integer.compare(ta, tb);
        }
        switch (ta) {
            case 3:
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 4:
                return ((String) a).compareTo((String) b);
            default:
                return 0;
        }
    }

    private static int typeRank(Object value) {
        if (value == null) {
            return 0;
        }
        if (Boolean.FALSE.equals(value)) {
            return 1;
        }
        if (Boolean.TRUE.equals(value)) {
            return 2;
        }
        if (value instanceof Number) {
            return 3;
        }
        if (value instanceof String) {
            return 4;
        }
        return 5;
    }

    private static int compareKeys(String a, String b) {
        Long na = keyIndex(a);
        Long nb = keyIndex(b);
        if (na != null && nb != null) {
            return na.compareTo(nb);
        }
        if (na != null || nb != null) {
            return na != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    /** The number an integer key stands for ("12"), null for other keys ("012", "k12"). */
    static Long keyIndex(String key) {
        if (!key.matches("-?[0-9]{1,18}") || (key.startsWith("0") && key.length() > 1) || key.startsWith("-0")) {
            return null;
        }
        return Long.valueOf(key);
    }

    /** Turns plain values back into JSON: Maps into JSONObjects, Collections into JSONArrays, null into JSON null. */
    public static Object toJson(Object value) {
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry entry : (Iterable<Map.Entry>) ((Map) value).entrySet()) {
                try {
                    object.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
                } catch (org.json.JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            return object;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object element : (Collection) value) {
                array.put(toJson(element));
            }
            return array;
        }
        return value == null ? JSONObject.NULL : value;
    }

    /**
     * Turns a server reply into plain values: objects into Maps, arrays into Lists, JSON null into
     * null. A server error ({code, message}) becomes an exception that carries its message.
     */
    public static Object unwrap(Object reply) {
        if (reply instanceof JSONObject && ((JSONObject) reply).has("code") && ((JSONObject) reply).has("message")) {
            throw new IllegalStateException(((JSONObject) reply).optString("message"));
        }
        return plain(reply);
    }

    private static Object plain(Object value) {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, plain(object.opt(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
