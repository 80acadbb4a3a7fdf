package unnamed;

/** An element with its position (Kotlin's IndexedValue). */
public final class IndexedValue {
    public final int index;
    public final java.lang.Object value;

    public IndexedValue(int index, java.lang.Object value) {
        this.index = index;
        this.value = value;
    }
}
