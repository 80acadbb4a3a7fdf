package unnamed;

import java.util.Iterator;

/** The sequence IterableAdapter.asSequence makes of an iterator (see IteratorWrapper). */
public final class IteratorAdapter extends IteratorWrapper {
    public IteratorAdapter(Iterator source) {
        super(source);
    }
}
