package unnamed;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A reference to one node of the tree database (the built app's nq), named by its path segments
 * from the root, with the filters of a query on its children. Navigating and filtering make new
 * references; writes return a task, reads report to a {@link ValueListener}.
 */
public final class Api {
    /** Push keys: a time prefix then random characters, so later keys sort after earlier ones. */
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();

    public final List<String> path;
    /** Query filters by kind: "alan" (order by field), "bas" (start at), "son" (end at), "esit" (equal to). */
    public final Map<String, Object> filters;

    public Api(List<String> path, Map<String, Object> filters) {
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
        this.filters = filters == null ? Collections.<String, Object>emptyMap() : Collections.unmodifiableMap(new LinkedHashMap<>(filters));
    }

    /** The node at a relative path below this one; a path with slashes goes several levels down. */
    public Api child(String relativePath) {
        return new Api(CollectionUtils.plus(this.path, PathSegments.of(relativePath)), null);
    }

    public Api path(String relativePath) {
        return child(relativePath);
    }

    public Api getSection(String relativePath) {
        return child(relativePath);
    }

    public Api i(String relativePath) {
        return child(relativePath);
    }

    /** The same node with one more query filter; kind is "alan", "bas", "son" or "esit". */
    public Api param(Object value, String kind) {
        LinkedHashMap<String, Object> query = new LinkedHashMap<>(this.filters);
        query.put(kind, value);
        return new Api(this.path, query);
    }

    public Api withParam(Object value, String kind) {
        return param(value, kind);
    }

    /** A new child with a generated key that sorts after the keys pushed before it. */
    public Api push() {
        StringBuilder key = new StringBuilder();
        long now = System.currentTimeMillis();
        char[] time = new char[8];
        for (int i = 7; i >= 0; i--) {
            time[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        key.append(time);
        for (int i = 0; i < 12; i++) {
            key.append(PUSH_CHARS.charAt(RANDOM.nextInt(64)));
        }
        return child(key.toString());
    }

    /** A snapshot of this node holding the given value. */
    public DataSnapshot snapshotOf(Object value) {
        return new DataSnapshot(this.path, value, null);
    }

    /** Replaces the value at this node; null deletes it. */
    public ApiTask setValue(Object value) {
        return write(Collections.singletonMap(String.join("/", this.path), value));
    }

    /** Writes each value at its path relative to this node, in one write. */
    public ApiTask update(Map<String, ?> values) {
        LinkedHashMap<String, Object> updates = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            updates.put(String.join("/", CollectionUtils.plus(this.path, PathSegments.of(entry.getKey()))), entry.getValue());
        }
        return write(updates);
    }

    /** Deletes the child with the given key. */
    public ApiTask removeChild(String key) {
        return child(key).setValue(null);
    }

    private static ApiTask write(Map<String, ?> updates) {
        return RemoteDb.INSTANCE.update(updates);
    }

    /** Reads the value once and reports it to the listener. */
    public void readOnce(ValueListener listener) {
        throw new UnsupportedOperationException("gap");
    }

    public void fetch(ValueListener listener) {
        readOnce(listener);
    }

    public void get(ValueListener listener) {
        readOnce(listener);
    }

    public void read(ValueListener listener) {
        readOnce(listener);
    }

    public void load(ValueListener listener) {
        readOnce(listener);
    }

    public void enqueue(ValueListener listener) {
        readOnce(listener);
    }

    public void b(ValueListener listener) {
        readOnce(listener);
    }

    /** Reports the value now and again after every change, until the listener is removed. */
    public ValueListener observe(ValueListener listener) {
        throw new UnsupportedOperationException("gap");
    }

    public ValueListener addListener(ValueListener listener) {
        return observe(listener);
    }

    public ValueListener listen(ValueListener listener) {
        return observe(listener);
    }

    /** Stops reporting changes to a listener that observe was given, on whichever node it watches. */
    public static void removeListener(ValueListener listener) {
        throw new UnsupportedOperationException("gap");
    }
}
