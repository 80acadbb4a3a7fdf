/*
 * Wraps an iterator as a sequence that can be walked only once, because each iterator() call
 * returns that same iterator.
 */
package unnamed;

import java.util.Iterator;

/** Kotlin's Iterator.asSequence for SiparisKasasiActivity.toMap. */
public final class IterableAdapter {
    public static IteratorAdapter asSequence(Iterator iterator) {
        return new IteratorAdapter(iterator);
    }
}
