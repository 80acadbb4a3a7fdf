/*
 * Presents one key/value pair, stored as pairs[0] and pairs[1], as a read-only java.util.Map. The
 * kind byte chooses which helper classes back the views: 0 uses AlternateElementList and
 * AlternateSetView, and any other value uses OddElementList and OddSetView; apart from that, both
 * branches of every method do the same thing. Lookups read the array directly. entrySet, keySet
 * and values build their view objects on first use and cache them in the transient fields, and
 * equals, hashCode, toString and containsValue reuse those cached views. Every mutator throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

// Read-only map holding a single key/value pair
public final class ImmutableSingleMap implements Map, Serializable {
    /**
     * Cached entry view, created lazily by entrySet or hashCode; its runtime class depends on
     * kind, so the casts in those methods rely on kind being final.
     */
    public transient AbstractCollection entries;
    /**
     * Cached key view, created lazily by keySet around the key list built with 0.
     */
    public transient AbstractCollection keys;
    /**
     * Index 0 holds the key and index 1 the value; get reads these two slots directly.
     */
    public final transient Object[] pairs;
    /**
     * Cached value list shared by values() and containsValue; whichever of them runs first creates
     * it.
     */
    public transient AbstractCollection values;
    /**
     * 0 selects the Alternate helpers, and anything else selects the Odd helpers.
     */
    public final byte kind;

    /**
     * The array is stored as given, not copied, so later writes to it by the caller show through
     * every view.
     */
    public ImmutableSingleMap(Object[] objArr, byte kind) {
        this.kind = kind;
        this.pairs = objArr;
    }

    @Override // java.util.Map
    public final void clear() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.Map
    public final boolean containsKey(Object obj) {
        // True only when get returns non-null, so it follows get's rules: a null argument or a key
        // that doesn't match gives false.
        switch (this.kind) {
            case 0:
                return get(obj) != null;
            default:
                return get(obj) != null;
        }
    }

    @Override // java.util.Map
    public final boolean containsValue(Object obj) {
        switch (this.kind) {
            case 0:
                // The value list is built from the array with 1, the same construction values()
                // uses, and is cached so both methods share one instance.
                Collection collection = this.values;
                if (collection == null) {
                    collection = new AlternateElementList(1, this.pairs);
                    this.values = (AbstractCollection) collection;
                }
                return collection.contains(obj);
            default:
                Collection collection2 = this.values;
                if (collection2 == null) {
                    collection2 = new OddElementList(1, this.pairs);
                    this.values = (AbstractCollection) collection2;
                }
                return collection2.contains(obj);
        }
    }

    @Override // java.util.Map
    public final Set entrySet() {
        switch (this.kind) {
            case 0:
                // The entry view is created with flag 0 over the raw array and cached; hashCode
                // builds the same object if it runs first.
                AlternateSetView set = (AlternateSetView) this.entries;
                if (set == null) {
                    set = new AlternateSetView(this, this.pairs, (byte) 0);
                    this.entries = set;
                }
                return set;
            default:
                OddSetView set2 = (OddSetView) this.entries;
                if (set2 == null) {
                    set2 = new OddSetView(this, this.pairs, (byte) 0);
                    this.entries = set2;
                }
                return set2;
        }
    }

    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                if (obj == this) {
                    return true;
                }
                // Any Map, of any implementation, is equal when its entry set equals this one's,
                // so a HashMap holding the same single pair compares equal.
                if (obj instanceof Map) {
                    return entrySet().equals(((Map) obj).entrySet());
                }
                return false;
            default:
                if (obj == this) {
                    return true;
                }
                if (obj instanceof Map) {
                    return entrySet().equals(((Map) obj).entrySet());
                }
                return false;
        }
    }

    @Override // java.util.Map
    public final Object get(Object obj) {
        switch (this.kind) {
            case 0:
                // Starts from the stored value and clears it on a null argument or a key mismatch.
                // Example: with pairs {"a", 1}, get("a") gives 1 and get("b") gives null.
                Object obj2 = this.pairs[1];
                if (obj == null) {
                    obj2 = null;
                } else {
                    Object obj3 = this.pairs[0];
                    // getClass is called only so that a null stored key fails with
                    // NullPointerException before equals is invoked on it.
                    obj3.getClass();
                    if (!obj3.equals(obj)) {
                        obj2 = null;
                    }
                }
                if (obj2 != null) {
                    return obj2;
                }
                return null;
            default:
                Object obj4 = this.pairs[1];
                if (obj == null) {
                    obj4 = null;
                } else {
                    Object obj5 = this.pairs[0];
                    obj5.getClass();
                    if (!obj5.equals(obj)) {
                        obj4 = null;
                    }
                }
                if (obj4 != null) {
                    return obj4;
                }
                return null;
        }
    }

    @Override // java.util.Map
    public final Object getOrDefault(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Object obj3 = get(obj);
                // The default is returned whenever get yields null, which covers both a key that
                // doesn't match and a null argument.
                return obj3 != null ? obj3 : obj2;
            default:
                Object obj4 = get(obj);
                return obj4 != null ? obj4 : obj2;
        }
    }

    public final int hashCode() {
        // Sums the entry hash codes, with a null entry counting 0, as the Map contract requires
        // for hashCode over entrySet; with one pair the result is just that entry's hash.
        int i = 0;
        switch (this.kind) {
            case 0:
                AlternateSetView set = (AlternateSetView) this.entries;
                if (set == null) {
                    set = new AlternateSetView(this, this.pairs, (byte) 0);
                    this.entries = set;
                }
                Iterator it = set.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    i += next != null ? next.hashCode() : 0;
                }
                return i;
            default:
                OddSetView set2 = (OddSetView) this.entries;
                if (set2 == null) {
                    set2 = new OddSetView(this, this.pairs, (byte) 0);
                    this.entries = set2;
                }
                Iterator it2 = set2.iterator();
                while (it2.hasNext()) {
                    Object next2 = it2.next();
                    i += next2 != null ? next2.hashCode() : 0;
                }
                return i;
        }
    }

    @Override // java.util.Map
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                // One pair is always present, so the map is never empty and size is always 1.
                return false;
            default:
                return false;
        }
    }

    @Override // java.util.Map
    public final Set keySet() {
        switch (this.kind) {
            case 0:
                AlternateSetView set = (AlternateSetView) this.keys;
                if (set == null) {
                    // The key list built with 0 is wrapped in a set view with flag 1, unlike the
                    // entry view, which wraps the raw array with flag 0.
                    AlternateElementList keys = new AlternateElementList(0, this.pairs);
                    AlternateSetView stream = new AlternateSetView(this, keys, (byte) 1);
                    this.keys = stream;
                    set = stream;
                }
                return set;
            default:
                OddSetView set2 = (OddSetView) this.keys;
                if (set2 == null) {
                    OddElementList tuple = new OddElementList(0, this.pairs);
                    OddSetView stream2 = new OddSetView(this, tuple, (byte) 1);
                    this.keys = stream2;
                    set2 = stream2;
                }
                return set2;
        }
    }

    @Override // java.util.Map
    public final Object put(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Every mutator throws regardless of kind; the pair can only be set through the
                // constructor.
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.Map
    public final void putAll(Map map) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.Map
    public final Object remove(Object obj) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.Map
    public final int size() {
        switch (this.kind) {
            case 0:
                return 1;
            default:
                return 1;
        }
    }

    public final String toString() {
        switch (this.kind) {
            case 0:
                // Math.min(8, 1073741824) is always 8, so the builder starts with room for 8 chars
                // and grows as needed.
                int jsonLong = (int) Math.min(8L, 1073741824L);
                StringBuilder sb = new StringBuilder(jsonLong);
                sb.append('{');
                // z marks the first entry so that ", " goes only between entries; with key "a" and
                // value 1 the result is "{a=1}".
                boolean z = true;
                for (Map.Entry entry : (Iterable<Map.Entry>) (AlternateSetView) entrySet()) {
                    if (!z) {
                        sb.append(", ");
                    }
                    sb.append(entry.getKey());
                    sb.append('=');
                    sb.append(entry.getValue());
                    z = false;
                }
                sb.append('}');
                return sb.toString();
            default:
                int jsonLong2 = (int) Math.min(8L, 1073741824L);
                StringBuilder sb2 = new StringBuilder(jsonLong2);
                sb2.append('{');
                boolean z2 = true;
                for (Map.Entry entry2 : (Iterable<Map.Entry>) (OddSetView) entrySet()) {
                    if (!z2) {
                        sb2.append(", ");
                    }
                    sb2.append(entry2.getKey());
                    sb2.append('=');
                    sb2.append(entry2.getValue());
                    z2 = false;
                }
                sb2.append('}');
                return sb2.toString();
        }
    }

    @Override // java.util.Map
    public final Collection values() {
        switch (this.kind) {
            case 0:
                // This cast matches what containsValue stores for the same kind, so either method
                // may create the cached list.
                AlternateElementList collection = (AlternateElementList) this.values;
                if (collection == null) {
                    collection = new AlternateElementList(1, this.pairs);
                    this.values = collection;
                }
                return collection;
            default:
                OddElementList collection2 = (OddElementList) this.values;
                if (collection2 == null) {
                    collection2 = new OddElementList(1, this.pairs);
                    this.values = collection2;
                }
                return collection2;
        }
    }
}
