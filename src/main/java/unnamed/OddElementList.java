/*
 * A read-only list of size 1 over an array. Index i reads position 2i, plus one when skipFirst is
 * set, so index 0 reads elements[0] or elements[1].
 */
package unnamed;

public final class OddElementList extends ReadOnlyList {
    public final transient Object[] elements;
    public final transient boolean skipFirst;

    public OddElementList(int i, Object[] objArr) {
        super((byte) 3);
        this.elements = objArr;
        this.skipFirst = i != 0;
    }

    @Override // java.util.List
    public final Object get(int i) {
        Checks.checkElementIndex(i, 1);
        Object obj = this.elements[i + i + (this.skipFirst ? 1 : 0)];
        // A null element throws NullPointerException here instead of being returned.
        obj.getClass();
        return obj;
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return 1;
    }
}
