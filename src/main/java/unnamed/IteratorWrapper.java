package unnamed;

import java.util.Iterator;

/** A sequence over an iterator (Kotlin's Iterator.asSequence): it hands out that one iterator. */
public class IteratorWrapper implements Iterable {
    public final Iterator source;

    public IteratorWrapper(Iterator source) {
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        return source;
    }
}
