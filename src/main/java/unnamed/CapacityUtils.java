package unnamed;

/** Kotlin's mapCapacity under the name SiparislerActivity uses (see th0). */
public final class CapacityUtils {
    public static int mapCapacity(int size) {
        return th0.a(size);
    }
}
