package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Helpers for tree-database values held as plain Maps, Lists and leaves. */
public final class DataTree {
    /** The value at the path below tree, null where the path leads nowhere. */
    public static Object getAt(Object tree, List<String> path) {
        Object current = tree;
        for (String key : path) {
            current = toChildMap(current).get(key);
        }
        return current;
    }

    /**
     * A copy of tree with value at the path; the maps along the path are copied, the rest is
     * shared. Null when the path runs into a leaf.
     */
    public static Object setAt(Object tree, List<String> path, Object value) {
        if (path.isEmpty()) {
            return value;
        }
        if (tree != null && !(tree instanceof Map) && !(tree instanceof List)) {
            return null;
        }
        LinkedHashMap<String, Object> copy = new LinkedHashMap<>(toChildMap(tree));
        Object child = setAt(copy.get(path.get(0)), path.subList(1, path.size()), value);
        if (child == null && (value != null || path.size() > 1)) {
            return null;
        }
        if (child == null) {
            copy.remove(path.get(0));
        } else {
            copy.put(path.get(0), child);
        }
        return copy;
    }

    /** The children of a value by key: a Map's entries, a List's elements by index, else none. */
    public static Map<String, Object> toChildMap(Object value) {
        LinkedHashMap<String, Object> children = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry entry : (Iterable<Map.Entry>) ((Map) value).entrySet()) {
                children.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value instanceof List) {
            List list = (List) value;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    children.put(String.valueOf(i), list.get(i));
                }
            }
        }
        return children;
    }

    /** The value with every map's keys sorted, so two equal values print the same. */
    public static Object normalize(Object value) {
        if (value instanceof Map) {
            TreeMap<String, Object> sorted = new TreeMap<>();
            for (Map.Entry entry : (Iterable<Map.Entry>) ((Map) value).entrySet()) {
                sorted.put(String.valueOf(entry.getKey()), normalize(entry.getValue()));
            }
            return sorted;
        }
        if (value instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object element : (List) value) {
                list.add(normalize(element));
            }
            return list;
        }
        return String.valueOf(value);
    }
}
