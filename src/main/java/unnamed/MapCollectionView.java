/*
 * Live collection of the values of one of two map types, chosen by which constructor ran: kind 0
 * wraps an ArrayStore, kind 1 wraps a CacheMap. Every method switches on kind and forwards to the
 * backing map, so the view holds no data of its own and reflects later changes to the map. For
 * kind 1, remove, removeAll and retainAll first try the AbstractCollection versions, which work
 * through the iterator. When that iterator cannot remove, they fall back to removing by key.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapCollectionView extends AbstractCollection {
    /**
     * 0 means backing is an ArrayStore and any other value a CacheMap; the casts in every method
     * rely on this pairing, which the constructors set.
     */
    public final byte kind;
    public final AbstractMap backing;

    public MapCollectionView(ArrayStore store) {
        super();
        this.kind = (byte) 0;
        this.backing = store;
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                ((ArrayStore) this.backing).clear();
                return;
            default:
                ((CacheMap) this.backing).clear();
                return;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                ArrayStore store = (ArrayStore) this.backing;
                Map map = store.delegateOrNull();
                // When the store reports a delegate map, that map's values view is iterated
                // directly; otherwise an IndexedIterator over the store in mode 2 is used.
                return map != null ? map.values().iterator() : new IndexedIterator(store, (byte) 2);
            default:
                Iterator iterator = ((CacheMap) this.backing).entrySet().iterator();
                return new EntryValueIterator(iterator);
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return ((ArrayStore) this.backing).size();
            default:
                // Size is read from the CacheMap's delegate map rather than from the CacheMap
                // itself.
                return ((CacheMap) this.backing).delegate.size();
        }
    }

    public MapCollectionView(CacheMap backing) {
        super();
        this.kind = (byte) 1;
        this.backing = backing;
    }

    @Override
    public boolean contains(Object obj) {
        switch (this.kind) {
            case 1:
                return ((CacheMap) this.backing).containsValue(obj);
            default:
                // For kind 0 these fall back to AbstractCollection, which scans the iterator for
                // contains and checks size for isEmpty.
                return super.contains(obj);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (this.kind) {
            case 1:
                return ((CacheMap) this.backing).isEmpty();
            default:
                return super.isEmpty();
        }
    }

    @Override
    public boolean remove(Object obj) {
        switch (this.kind) {
            case 1:
                CacheMap backing = (CacheMap) this.backing;
                try {
                    // AbstractCollection.remove finds the element through the iterator and calls
                    // the iterator's remove, which throws UnsupportedOperationException when
                    // removal is not supported; the catch handles that case.
                    return super.remove(obj);
                } catch (UnsupportedOperationException e) {
                    Iterator it = backing.entrySet().iterator();
                    do {
                        boolean hasNext = it.hasNext();
                        if (hasNext) {
                            Map.Entry entry = (Map.Entry) it.next();
                            // Only the first entry whose value matches is removed, even when
                            // several keys share that value; with no match the loop ends and false
                            // is returned.
                            if (ValueMatcher.matches(obj, entry.getValue())) {
                                backing.remove(entry.getKey());
                                return true;
                            }
                        } else return false;
                    } while (true);
                }
            default:
                return super.remove(obj);
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (this.kind) {
            case 1:
                CacheMap backing = (CacheMap) this.backing;
                boolean modified;
                try {
                    modified = super.removeAll(collection);
                    return modified;
                } catch (UnsupportedOperationException e) {
                    // Keys are gathered first and removed afterwards, so the entry set is not
                    // changed while it is being iterated.
                    HashSet removedKeys = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) backing.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            removedKeys.add(entry.getKey());
                        }
                    }
                    // Removal goes through the key collection of the CacheMap's owner, so the
                    // result is true when at least one key was removed.
                    return backing.owner.keys().removeAll(removedKeys);
                }
            default:
                return super.removeAll(collection);
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 1:
                CacheMap backing = (CacheMap) this.backing;
                boolean modified;
                try {
                    modified = super.retainAll(collection);
                    return modified;
                } catch (UnsupportedOperationException e) {
                    // Keys whose value appears in the argument are kept and every other key is
                    // dropped; an empty argument gives an empty kept set, so retainAll then clears
                    // every key.
                    HashSet kept = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) backing.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            kept.add(entry.getKey());
                        }
                    }
                    return backing.owner.keys().retainAll(kept);
                }
            default:
                return super.retainAll(collection);
        }
    }
}
