/*
 * A singleton list of size zero: size is always 0 and get throws IndexOutOfBoundsException for
 * every index, naming that index.
 */
package unnamed;

/** The shared empty list (Kotlin's EmptyList). */
public final class EmptyItems extends java.util.AbstractList implements java.util.RandomAccess, java.io.Serializable {
    public static final EmptyItems INSTANCE = new EmptyItems();

    private EmptyItems() {
    }

    @Override
    public final Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public final int size() {
        return 0;
    }
}
