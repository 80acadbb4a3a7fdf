package unnamed;

/** The elements of a source with their positions (Kotlin's withIndex()). */
public final class IndexedIterable implements java.lang.Iterable {
    public final java.lang.Iterable source;

    public IndexedIterable(java.lang.Iterable source) {
        this.source = source;
    }

    @Override
    public final IndexedIterator iterator() {
        return new IndexedIterator(source.iterator());
    }
}
