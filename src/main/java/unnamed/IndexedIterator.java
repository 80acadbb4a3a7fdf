package unnamed;

/** Walks a source iterator and pairs each element with its position (Kotlin's IndexingIterator). */
public final class IndexedIterator implements java.util.Iterator {
    public final java.util.Iterator iterator;
    private int index;

    public IndexedIterator(java.util.Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final IndexedValue next() {
        return new IndexedValue(index++, iterator.next());
    }
}
