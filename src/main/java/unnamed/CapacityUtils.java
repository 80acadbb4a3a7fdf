package unnamed;

/** Kotlin's mapCapacity under the name SiparislerActivity uses. */
public final class CapacityUtils {
    public static int mapCapacity(int size) {
        return kotlin.collections.MapsKt.mapCapacity(size);
    }
}
