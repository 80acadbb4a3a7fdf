// Stand-in for part of the realtime tree-database client (Firebase's, under the built app's short names); see Api.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The value of one tree-database node at one moment (the built app's kq): its path, its value as
 * plain Maps, Lists, Strings, Numbers and Booleans (null when the node is missing), and the field
 * its children are ordered by when a query ordered them.
 */
public final class DataSnapshot {
    /** The node's path segments from the root. */
    public final List<String> entries;
    public final Object value;
    /** The path of the field a query ordered the children by ("alan"); null means key order. */
    public final List<String> order;

    public DataSnapshot(List<String> entries, Object value, List<String> order) {
        this.entries = entries;
        this.value = value;
        this.order = order;
    }

    /** The node's own key, null at the root. */
    public String key() {
        return entries.isEmpty() ? null : entries.get(entries.size() - 1);
    }

    public String getKey() {
        return key();
    }

    public boolean exists() {
        return value != null;
    }

    public boolean b() {
        return exists();
    }

    /** The snapshot of a descendant; a path with slashes goes several levels down. */
    public DataSnapshot child(String relativePath) {
        Object current = value;
        for (String segment : PathSegments.of(relativePath)) {
            current = childValue(current, segment);
        }
        return new DataSnapshot(CollectionUtils.plus(entries, PathSegments.of(relativePath)), current, null);
    }

    public DataSnapshot a(String relativePath) {
        return child(relativePath);
    }

    /** The direct children, ordered by the query's order-by field if it had one, else by key. */
    public ArrayList<DataSnapshot> children() {
        ArrayList<DataSnapshot> result = new ArrayList<>();
        for (String key : childKeys()) {
            result.add(new DataSnapshot(CollectionUtils.plus(entries, key), childValue(value, key), null));
        }
        return result;
    }

    public ArrayList<DataSnapshot> c() {
        return children();
    }

    public ArrayList<DataSnapshot> getChildren() {
        return children();
    }

    /**
     * The value as the given type: numbers are converted between Long, Integer and Double (and
     * their primitive classes), anything else must already be of that type. Null when missing.
     */
    public Object getValue(Class<?> type) {
        if (value == null || type == Object.class) {
            return value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Long.class || type == long.class) {
                return number.longValue();
            }
            if (type == Integer.class || type == int.class) {
                return number.intValue();
            }
            if (type == Double.class || type == double.class) {
                return number.doubleValue();
            }
            if (type == Float.class || type == float.class) {
                return number.floatValue();
            }
        }
        if (type == Boolean.class || type == boolean.class) {
            return (Boolean) value;
        }
        return type.cast(value);
    }

    public Object e(Class<?> type) {
        return getValue(type);
    }

    public Object value(Class<?> type) {
        return getValue(type);
    }

    /** A shift-history entry is finished once it has an end time. */
    public boolean isFinished() {
        return child("bitis").exists();
    }

    private List<String> childKeys() {
        ArrayList<String> keys = new ArrayList<>();
        if (value instanceof Map) {
            for (Object key : ((Map) value).keySet()) {
                keys.add(String.valueOf(key));
            }
            if (order == null) {
                keys.sort(SortUtils.FALLBACK_ORDER);
            } else {
                // By the order-by field's value, then by key (CallbackDispatcher kind 8).
                final CallbackDispatcher byField = new CallbackDispatcher(value, this, (byte) 8);
                keys.sort((a, b) -> ((Integer) byField.apply(a, b)).intValue());
            }
        } else if (value instanceof List) {
            for (int i = 0; i < ((List) value).size(); i++) {
                if (((List) value).get(i) != null) {
                    keys.add(String.valueOf(i));
                }
            }
        }
        return keys;
    }

    private static Object childValue(Object parent, String key) {
        if (parent instanceof Map) {
            return ((Map) parent).get(key);
        }
        if (parent instanceof List) {
            Long index = SortUtils.keyIndex(key);
            List list = (List) parent;
            return index != null && index >= 0 && index < list.size() ? list.get(index.intValue()) : null;
        }
        return null;
    }
}
