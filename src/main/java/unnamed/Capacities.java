package unnamed;

/** Kotlin's mapCapacity under the name ActionClickListener uses (see th0). */
public final class Capacities {
    public static int forSize(int size) {
        return th0.a(size);
    }
}
