package unnamed;

/** Kotlin's mapCapacity under the name ActionClickListener uses. */
public final class Capacities {
    public static int forSize(int size) {
        return kotlin.collections.MapsKt.mapCapacity(size);
    }
}
