package unnamed;

/** The built app's name for Kotlin's mapCapacity: a HashMap capacity that holds size entries without growing. */
public final class th0 {
    public static int a(int size) {
        return kotlin.collections.MapsKt.mapCapacity(size);
    }
}
